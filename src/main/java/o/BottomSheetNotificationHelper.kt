/*
 * Makes the given sheet layout visible and raises it above its siblings in the parent's drawing
 * order.
 */
package o

import android.view.View
import android.view.ViewGroup

/** Written from its caller ([InAppNotificationBinder.show]): brings the in-app notification sheet on screen. */
object BottomSheetNotificationHelper {

    @JvmStatic
    fun show(bottomSheetLayout: ViewGroup) {
        bottomSheetLayout.visibility = View.VISIBLE
        bottomSheetLayout.bringToFront()
    }
}
