/*
 * Declares a nested listener notified when a set lock is dismissed.
 */
package o;

public interface DismissCallbacks {
    interface Listener {
        void onSetLockDismissed();
    }
}
