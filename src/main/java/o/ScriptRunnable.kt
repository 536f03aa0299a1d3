/*
 * Hides the in-app notification sheet when run, by setting the host's bottom-sheet behavior to the
 * hidden state.
 */
package o

import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Posted by [AppScriptClickListener] 500 ms after the sheet collapsed: hides the in-app notification sheet. */
class ScriptRunnable(private val host: InAppNotificationBinder) : Runnable {
    override fun run() {
        host.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
