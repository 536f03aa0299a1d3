/*
 * The callback carries no data, so implementers act on what they collected themselves while
 * waiting.
 */
package o;

/**
 * Told by DelayHandler when its delay has run out (written from its callers, DelayHandler and
 * DelayedUpdateReceiver, which also names it DelayedUpdateTarget).
 */
public interface DelayFinishedListener {
    void onDelayFinished();
}
