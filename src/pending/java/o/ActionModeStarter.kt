/*
 * Starts a floating-type action mode on a view, returning whatever the view returns.
 */
package o

import android.view.ActionMode
import android.view.View

object ActionModeStarter {
    @JvmStatic
    fun start(view: View, actionModeCallback: ActionMode.Callback): ActionMode? =
        view.startActionMode(actionModeCallback, ActionMode.TYPE_FLOATING)
}
