/*
 * Declares four callbacks: subscription with a Disposable, each item, error and completion.
 */
package o;

public interface Observer<T> {
    void onComplete();

    void onError(Throwable th);

    void onNext(T t);

    void onSubscribe(Disposable disposable);
}
