/*
 * A span that records nothing. end does nothing, each attribute setter returns this same instance
 * so chained calls still work, and the context is the shared NoopSpanContext.
 */
package o;

import java.util.Map;

final class NoopSpan implements Span {
    @Override
    public final void end() {
    }

    @Override
    public final TraceContext getContext() {
        // The same singleton is returned for every call.
        return NoopSpanContext.INSTANCE;
    }

    @Override
    public final Attributable setAttribute(String key, String value) {
        return this;
    }

    @Override
    public final Attributable setAttribute(String key, Number value) {
        return this;
    }

    @Override
    public final Attributable setAttributes(Map<String, String> attributes) {
        return this;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "NoopSpan";
    }
}
