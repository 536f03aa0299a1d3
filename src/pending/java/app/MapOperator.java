/*
 * Maps each upstream item through mapper to a Signal and turns that Signal into a downstream
 * event. When NotificationLite.read is true for the value, the result is an error; a null value
 * means completion; anything else is emitted. The done flag lets only one terminal event reach
 * downstream, and later errors go to ErrorReporter. request and cancel pass straight to upstream.
 */
package app;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.NotificationLite;

public final class MapOperator<T, R> extends ForwardingEvent<T, R> {
    private ValueFunction<? super T, ? extends Signal<R>> mapper;

    public MapOperator(SourceStream<T> sourceStream, ValueFunction<? super T, ? extends Signal<R>> mapper) {
        super(sourceStream);
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(StreamSubscriber<? super R> subscriber) {
        this.source.subscribe(new MapObserver(subscriber, this.mapper));
    }

    static final class MapObserver<T, R> implements FlowSubscriber<T>, StreamSubscription {
        private boolean done;
        private StreamSubscriber<? super R> downstream;
        private ValueFunction<? super T, ? extends Signal<R>> mapper;
        private StreamSubscription upstream;

        MapObserver(StreamSubscriber<? super R> subscriber, ValueFunction<? super T, ? extends Signal<R>> mapper) {
            this.downstream = subscriber;
            this.mapper = mapper;
        }

        @Override
        public final void onSubscribe(StreamSubscription subscription) {
            // Only when SubscriptionHelper.read accepts the new subscription is it stored and this
            // observer handed downstream.
            if (SubscriptionHelper.read(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            // After a terminal event, items are no longer forwarded. Only a Signal whose value
            // passes NotificationLite.read is looked at, and it is sent to ErrorReporter.
            if (this.done) {
                // already terminated: errors are only reported
                if (t instanceof Signal) {
                    Signal signal = (Signal) t;
                    if (NotificationLite.read(signal.value)) {
                        ErrorReporter.report(NotificationLite.read(signal.value) ? NotificationLite.RemoteActionCompatParcelizer(signal.value) : null);
                        return;
                    }
                    return;
                }
                return;
            }
            Signal signal2;
            try {
                // Any Throwable from the mapper or from the null check ends up in the catch block.
                signal2 = Checks.requireNonNull(this.mapper.apply(t), "The selector returned a null Notification");
            } catch (Throwable th) {
                // throwIfFatal runs first, so anything it rethrows skips the cancel and the
                // onError call.
                Errors.throwIfFatal(th);
                this.upstream.cancel();
                onError(th);
                return;
            }
            if (NotificationLite.read(signal2.value)) {
                this.upstream.cancel();
                onError(NotificationLite.read(signal2.value) ? NotificationLite.RemoteActionCompatParcelizer(signal2.value) : null);
            } else if (signal2.value == null) {
                this.upstream.cancel();
                onComplete();
            } else {
                // Given the two earlier branches, this expression always yields signal2.value cast
                // to R.
                this.downstream.onNext(signal2.value == null ? null : NotificationLite.read(signal2.value) ? null : (R) signal2.value);
            }
        }

        @Override
        public final void onError(Throwable th) {
            // A second error is reported to ErrorReporter instead of being sent downstream.
            if (this.done) {
                ErrorReporter.report(th);
                return;
            }
            this.done = true;
            this.downstream.onError(th);
        }

        @Override
        public final void onComplete() {
            // Repeated completions are ignored without reporting.
            if (this.done) {
                return;
            }
            this.done = true;
            this.downstream.onComplete();
        }

        @Override
        public final void request(long j) {
            // Each upstream item yields at most one downstream event, so demand is passed through
            // unchanged.
            this.upstream.request(j);
        }

        @Override
        public final void cancel() {
            this.upstream.cancel();
        }
    }
}
