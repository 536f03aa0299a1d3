/*
 * Callbacks for a stream consumer: onSubscribe hands over the Subscription, onNext delivers items,
 * and onComplete or onError ends the stream.
 */
package app;

public interface Subscriber<T> {
    void onComplete();

    void onError(Throwable error);

    void onNext(T t);

    void onSubscribe(Subscription subscription);
}
