/*
 * A stage that consumes T values as a Subscriber and emits R values as a Publisher.
 */
package app;

public interface Processor<T, R> extends Subscriber<T>, Publisher<R> {
}
