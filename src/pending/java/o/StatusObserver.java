/*
 * Callback interface for completion, error and subscription events, where subscription hands over
 * a disposable handle.
 */
package o;

public interface StatusObserver {
    void onComplete();

    void onError(Throwable th);

    void onSubscribe(DisposableHandle disposable);
}
