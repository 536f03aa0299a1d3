/*
 * Lets a holder release a resource and later ask whether it has been released.
 */
package o;

public interface Disposable {
    void dispose();

    boolean isDisposed();
}
