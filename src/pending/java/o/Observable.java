/*
 * Declares a subscribe entry point accepting an Observer of T or any supertype.
 */
package o;

public interface Observable<T> {
    void subscribe(Observer<? super T> observer);
}
