/*
 * Declares a contract that emits to a Receiver accepting T or any supertype.
 */
package o;

public interface Emitter<T> {
    void emit(Receiver<? super T> subscriber);
}
