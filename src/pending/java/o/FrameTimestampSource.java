/*
 * Pushes values of type T to the Emitter passed to subscribe; subscribing may throw any exception.
 */
package o;

public interface FrameTimestampSource<T> {
    void subscribe(Emitter<T> emitter) throws Exception;
}
