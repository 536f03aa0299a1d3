/*
 * Generic source that reports done, error and cancelled state, accepts numeric requests, and
 * subscribes an observer together with a value.
 */
package o;

public interface Source<T, U> {
    boolean isDone();

    Throwable getError();

    boolean isCancelled();

    int request(int i);

    void subscribeActual(VitalObserver<? super U> vitalObserver, T t);
}
