package o;

public interface Span extends TraceSpan {

/** Shared default instance. */
Span NONE = new DefaultSpan();

}
