/*
 * Gathers every item from a source into a collection and emits that collection once, as a single
 * result, when the source completes. Each subscription asks the supplier for a fresh collection.
 * It then subscribes an inner subscriber that adds items, forwards disposal to its upstream handle
 * and passes the filled collection to the downstream success callback. Errors from the supplier or
 * the source reach the downstream error callback instead. fuseToObservable wraps the same source
 * and supplier as an observable.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class ToCollectionObservable<T, U extends Collection<? super T>> extends BaseSingle<U> implements ObservableFusible<U> {
    private Callable<U> collectionSupplier;
    private VitalListener<T> source;

    static final class CollectionSubscriber<T, U extends Collection<? super T>> implements VitalObserver<T>, DisposableHandle {
        private U collection;
        private SingleResultObserver<? super U> downstream;
        private DisposableHandle upstream;

        CollectionSubscriber(SingleResultObserver<? super U> observer, U u) {
            this.downstream = observer;
            this.collection = u;
        }

        @Override
        public final void onSubscribe(DisposableHandle disposable) {
            // Only the first upstream handle is accepted. validate disposes any second one, so
            // downstream hears of the subscription just once.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onNext(T t) {
            this.collection.add(t);
        }

        @Override
        public final void onError(Throwable th) {
            // Drops the partial collection, so it is neither kept nor emitted after an error.
            this.collection = null;
            this.downstream.onError(th);
        }

        @Override
        public final void onComplete() {
            // Clears the field before emitting, so the collection is handed off once and not
            // retained.
            U collection = this.collection;
            this.collection = null;
            this.downstream.onSuccess(collection);
        }
    }

    public ToCollectionObservable(VitalListener<T> vitalListener, int i) {
        this.source = vitalListener;
        // The supplier creates an ArrayList sized by the capacity hint i for each subscription.
        this.collectionSupplier = (Callable) Functions.createArrayList(i);
    }

    public ToCollectionObservable(VitalListener<T> vitalListener, Callable<U> callable) {
        this.source = vitalListener;
        this.collectionSupplier = callable;
    }

    @Override
    public final void subscribeActual(SingleResultObserver<? super U> observer) {
        Collection collection;
        try {
            // A null collection from the supplier is rejected with this message. Because the
            // supplier runs once per subscription, each subscriber fills its own collection.
            collection = ActionEvent$ActionType$Companion.requireNonNull(this.collectionSupplier.call(), "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable th) {
            // Fatal errors are rethrown. Other errors are reported to the observer through an
            // empty disposable, and the source is never subscribed.
            FatalErrors.throwIfFatal(th);
            EmptyDisposable.error(th, observer);
            return;
        }
        this.source.subscribe(new CollectionSubscriber(observer, collection));
    }

    @Override
    public final Observable<U> fuseToObservable() {
        return ResourceEvent$View$Companion.onAssembly(new ResourceEvent$Connect$Companion(this.source, this.collectionSupplier));
    }
}
