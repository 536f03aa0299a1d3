package app;

/**
 * Receives values or an error, and reports whether it has been disposed.
 */
public interface ResultCallback<T> {
    boolean isDisposed();

    boolean onError(Throwable th);

    void onValue(T t);
}
