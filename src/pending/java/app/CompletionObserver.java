/*
 * Observer told of either completion or an error, which can also report whether it has been
 * disposed.
 */
package app;

public interface CompletionObserver {
    void onComplete();

    void onError(Throwable th);

    boolean isDisposed();
}
