/*
 * Listener for a process reported as a start, boolean state changes and a finish.
 */
package o;

public interface StateCallback {
    void onStart();

    void onStateChanged(boolean state);

    void onFinish();
}
