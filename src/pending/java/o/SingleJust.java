/*
 * Single that, on each subscription, synchronously passes a no-op disposable and then emits the
 * stored value through onSuccess.
 */
package o;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class SingleJust<T> extends AbstractSingle<T> {
    private T value;

    public SingleJust(T t) {
        this.value = t;
    }

    @Override // o.AbstractSingle
    public final void subscribeActual(SingleValueObserver<? super T> observer) {
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onSuccess(this.value);
    }
}
