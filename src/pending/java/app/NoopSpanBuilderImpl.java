/*
 * Span builder that does nothing: start always returns the shared NoopSpanImpl.INSTANCE, and
 * asChildOf ignores its parent and returns this builder.
 */
package app;

final class NoopSpanBuilderImpl implements NoopSpanBuilder {
    @Override
    public final ViewLoadingTimer start() {
        return NoopSpanImpl.INSTANCE;
    }

    @Override
    public final Tracer.SpanBuilder asChildOf(SpanContext parent) {
        return this;
    }

    @Override
    public final String toString() {
        return "NoopSpanBuilder";
    }
}
