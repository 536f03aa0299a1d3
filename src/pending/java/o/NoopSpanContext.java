/*
 * A span context shared through INSTANCE that reports empty trace and span IDs; NoopSpan returns
 * it as its context.
 */
package o;

final class NoopSpanContext implements SpanContext {
    static final NoopSpanContext INSTANCE = new NoopSpanContext();

    @Override
    public final String getTraceId() {
        return "";
    }

    @Override
    public final String getSpanId() {
        return "";
    }

    @Override // java.lang.Object
    public final String toString() {
        return "NoopSpanContext";
    }
}
