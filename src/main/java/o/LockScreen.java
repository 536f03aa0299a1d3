/*
 * Dismissal is callback-based: Host.dismiss takes a listener whose onDismissed signals completion.
 */
package o;

/** A lock screen that hosts the fingerprint dialog and can be dismissed, telling a callback once it is gone. */
public interface LockScreen {

    interface Host {
        void dismiss(DismissListener callback);
    }

    interface DismissListener {
        void onDismissed();
    }
}
