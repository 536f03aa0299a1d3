/*
 * Declares a generic task whose single call returns a result or throws any exception.
 */
package o;

public interface CallableTask<T1, T2, T3, R> {
    R call() throws Exception;
}
