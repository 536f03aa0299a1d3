/*
 * Implementers hand out the sheet's layout and its BottomSheetBehavior, so a caller can fill the
 * layout and drive the sheet's state.
 */
package com.prirero.android.notification.inapp.data

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Written from its caller (o.InAppNotificationBinder): the screen's in-app notification sheet and its behaviour. */
interface InAppNotificationView {
    fun getBottomSheetLayout(): ViewGroup
    fun getBottomSheetBehavior(): BottomSheetBehavior<View>
}
