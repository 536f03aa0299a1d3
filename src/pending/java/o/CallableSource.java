/*
 * Wraps a Callable as a single-value stream and also as a Callable itself. On each subscription it
 * hands the subscriber a deferred scalar subscription first, then runs the callable and passes the
 * non-null result to that subscription. A failure goes to the subscriber, or to the global error
 * hooks once the subscription is cancelled.
 */
package o;

import io.reactivex.internal.subscriptions.DeferredScalarSubscription;

import java.util.concurrent.Callable;

public final class CallableSource<T> extends BaseFlowable<T> implements Callable<T> {
    private Callable<? extends T> callable;

    public CallableSource(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(StreamSubscriber<? super T> subscriber) {
        DeferredScalarSubscription deferredScalarSubscription = new DeferredScalarSubscription(subscriber);
        // onSubscribe runs before the callable so the subscriber can cancel while the call is
        // still in progress.
        subscriber.onSubscribe(deferredScalarSubscription);
        Object value;
        try {
            value = NullChecks.requireNonNull(this.callable.call(), "The callable returned a null value");
        } catch (Throwable th) {
            // Fatal throwables are screened first, and a cancelled subscriber never receives an
            // error signal.
            FatalErrors.throwIfFatal(th);
            // State 4 means the subscriber has already cancelled
            if (deferredScalarSubscription.get() != 4) {
                subscriber.onError(th);
            } else {
                ErrorHooks.onError(th);
            }
            return;
        }
        deferredScalarSubscription.read(value);
    }

    @Override
    public final T call() throws Exception {
        // This synchronous path runs the callable again on every call, and lets its exceptions
        // reach the caller.
        return NullChecks.requireNonNull(this.callable.call(), "The callable returned a null value");
    }
}
