/*
 * Generic observer told of completion, an error, or a success value of type T.
 */
package app;

public interface ResultObserver<T> {
    void onComplete();

    void onError(Throwable th);

    void onSuccess(T t);
}
