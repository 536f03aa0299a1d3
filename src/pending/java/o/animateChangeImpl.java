/*
 * Single-method callback that is handed an Exception.
 */
package o;

public interface animateChangeImpl {
    void read(Exception exception);
}
