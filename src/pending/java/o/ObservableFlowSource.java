/*
 * Adapts an Observable into a FlowSource. Each subscription subscribes the wrapped Observable with
 * a new SubscriberObserver, which forwards every signal to the FlowSubscriber and hands itself to
 * it as the subscription. Cancelling disposes the Observable's upstream, and requests for demand
 * are ignored, so items arrive as fast as the Observable emits them.
 */
package o;

import io.reactivex.Observable;

public final class ObservableFlowSource<T> extends FlowSource<T> {
    private final Observable<T> source;

    public ObservableFlowSource(Observable<T> observable) {
        this.source = observable;
    }

    @Override
    public final void subscribeActual(FlowSubscriber<? super T> flowSubscriber) {
        this.source.subscribe(new SubscriberObserver(flowSubscriber));
    }

    /**
     * Acts as the Observable's observer and as the FlowSubscriber's subscription at once, bridging
     * the two protocols.
     */
    static final class SubscriberObserver<T> implements ValueObserver<T>, FlowSubscription {
        private FlowSubscriber<? super T> subscriber;
        private Disposable disposable;

        SubscriberObserver(FlowSubscriber<? super T> flowSubscriber) {
            this.subscriber = flowSubscriber;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            this.disposable = disposable;
            // The disposable is stored before the subscriber sees this subscription, so a cancel
            // made inside onSubscribe can already dispose it.
            this.subscriber.onSubscribe(this);
        }

        @Override
        public final void onNext(T t) {
            this.subscriber.onNext(t);
        }

        @Override
        public final void onComplete() {
            this.subscriber.onComplete();
        }

        @Override
        public final void onError(Throwable th) {
            this.subscriber.onError(th);
        }

        /**
         * Demand is not counted, so every item is forwarded whatever amount was requested.
         */
        @Override
        public final void request(long j) {
        }

        /**
         * Needs onSubscribe to have run first, because before that the stored disposable is null.
         */
        @Override
        public final void cancel() {
            this.disposable.dispose();
        }
    }
}
