/*
 * Accepts a SingleValueObserver and delivers its outcome to it.
 */
package o;

public interface SingleValueSource<T> {
    void subscribe(SingleValueObserver<? super T> observer);
}
