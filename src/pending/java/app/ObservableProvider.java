/*
 * Supplies an RxJava Observable of T through its method observable.
 */
package app;

import io.reactivex.Observable;

public interface ObservableProvider<T> {
    Observable<T> observable();
}
