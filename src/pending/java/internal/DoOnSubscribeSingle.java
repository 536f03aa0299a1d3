/*
 * Wraps a single-value source so that a callback sees the subscription handle before the
 * downstream observer does. subscribeActual subscribes the source with a DoOnSubscribeObserver,
 * which runs the callback in onSubscribe and then forwards the handle, the success or the error.
 * If the callback throws, the observer disposes the handle, signals the error downstream and sets
 * done. After that a success is dropped and a later error goes to ErrorPlugins.
 */
package internal;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class DoOnSubscribeSingle<T> extends BaseSingle<T> {
    private SingleProducer<T> source;
    private ValueConsumer<? super SubscriptionHandle> onSubscribeConsumer;

    public DoOnSubscribeSingle(SingleProducer<T> source, ValueConsumer<? super SubscriptionHandle> onSubscribeConsumer) {
        this.source = source;
        this.onSubscribeConsumer = onSubscribeConsumer;
    }

    @Override
    public final void subscribeActual(SingleResultObserver<? super T> observer) {
        this.source.subscribe(new DoOnSubscribeObserver<>(observer, this.onSubscribeConsumer));
    }

    static final class DoOnSubscribeObserver<T> implements SingleResultObserver<T> {
        /**
         * Set only when the callback fails, and once true no further signal reaches downstream.
         */
        private boolean done;
        private SingleResultObserver<? super T> downstream;
        private ValueConsumer<? super SubscriptionHandle> onSubscribeConsumer;

        DoOnSubscribeObserver(SingleResultObserver<? super T> downstream, ValueConsumer<? super SubscriptionHandle> onSubscribeConsumer) {
            this.downstream = downstream;
            this.onSubscribeConsumer = onSubscribeConsumer;
        }

        @Override
        public final void onSubscribe(SubscriptionHandle handle) {
            try {
                this.onSubscribeConsumer.accept(handle);
            } catch (Throwable th) {
                SharedUtils.throwIfFatal(th);
                this.done = true;
                handle.dispose();
                EmptyDisposable.error(th, this.downstream);
                return;
            }
            // Forwarded only after the callback returned normally, so downstream never receives
            // the handle of a failed subscription.
            this.downstream.onSubscribe(handle);
        }

        @Override
        public final void onSuccess(T t) {
            if (!this.done) {
                this.downstream.onSuccess(t);
            }
        }

        @Override
        public final void onError(Throwable th) {
            if (this.done) {
                ErrorPlugins.reportError(th);
            } else {
                this.downstream.onError(th);
            }
        }
    }
}
