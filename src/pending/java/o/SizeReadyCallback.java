/*
 * Receives a width and a height as two ints.
 */
package o;

public interface SizeReadyCallback {
    void onSizeReady(int width, int height);
}
