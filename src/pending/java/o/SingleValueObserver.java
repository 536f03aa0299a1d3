/*
 * Receives a Disposable, then either one value or an error.
 */
package o;

public interface SingleValueObserver<T> {
    void onError(Throwable th);

    void onSubscribe(Disposable disposable);

    void onSuccess(T t);
}
