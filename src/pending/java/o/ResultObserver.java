/*
 * Callback contract for an async result: subscription, success value, error or completion.
 */
package o;

public interface ResultObserver<T> {
    void onComplete();

    void onError(Throwable th);

    void onSubscribe(SubscriptionHandle handle);

    void onSuccess(T t);
}
