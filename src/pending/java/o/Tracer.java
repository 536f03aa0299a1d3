/*
 * Closeable tracer contract: it exposes the active span, builds spans by operation name, and
 * injects span contexts into or extracts them from carriers of a given format.
 */
package o;

import java.io.Closeable;

public interface Tracer extends Closeable {

/**
 * Redeclares Closeable.close without IOException, so callers need no catch.
 */
void close();

TraceSpan activeSpan();

Builder buildSpan(String operationName);

<C> void inject(SpanContext spanContext, CarrierFormat<C> format, C carrier);

<C> SpanContext extract(CarrierFormat<C> format, C carrier);

interface Builder {

Builder withContext(SpanContext context);

TraceSpan span();
}
}
