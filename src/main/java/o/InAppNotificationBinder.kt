/*
 * Fills an in-app notification bottom sheet supplied by an InAppNotificationView, finding each
 * child view by its string tag. The setters return this binder so calls can be chained. setImage
 * applies the bitmap and the style colors, setAppInfo stores the script info and wires the
 * container click, and setDismissDelay schedules hiding. show displays the layout and expands the
 * sheet later. The dismiss timer starts when setDismissDelay is called, not when show is called,
 * so a later show shortens the time the sheet stays visible.
 */
package o

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.notification.inapp.data.InAppNotificationView
import o.InAppNotification.NotificationBuilder

class InAppNotificationBinder(inAppNotificationView: InAppNotificationView): NotificationBuilder{

    @JvmField
    val bottomSheetLayout: ViewGroup = inAppNotificationView.getBottomSheetLayout()
    @JvmField
    internal val bottomSheetBehavior: BottomSheetBehavior<View> = inAppNotificationView.getBottomSheetBehavior()
    /**
     * Null until setAppInfo runs; the click listener gets this binder itself, from which this
     * field can be read.
     */
    @JvmField
    internal var appScriptInfo: AppScriptInfo? = null

    override fun setImage(bitmap: Bitmap?, style: InAppNotificationStyle): NotificationBuilder {
        bottomSheetLayout.findViewWithTag<ImageView>("inAppNotificationImageTag")
            .setImageBitmap(bitmap)

        val iconColor = style.getIconColor()
        // Tinting happens only when the style names an icon color; an empty value leaves the
        // bitmap's own colors. SRC_IN keeps the bitmap's alpha and replaces its colors with the
        // tint.
        if(iconColor.isNotEmpty()) {
            bottomSheetLayout.findViewWithTag<ImageView>("inAppNotificationImageTag")
                .setColorFilter(ThemeHelper.getInstance().parseColor(iconColor, android.R.color.white), android.graphics.PorterDuff.Mode.SRC_IN)
        }

        val textColor = style.getTextColor()
        // The title and subtitle use the same style text color.
        bottomSheetLayout.findViewWithTag<TextView>("inAppNotificationTitleTag")
            .setTextColor(ThemeHelper.getInstance().parseColor(textColor, android.R.color.white))

        bottomSheetLayout.findViewWithTag<TextView>("inAppNotificationSubtitleTag")
            .setTextColor(ThemeHelper.getInstance().parseColor(textColor, android.R.color.white))

        val backgroundColor = style.getBackgroundColor()
        // A background tint colors the container's existing background drawable and keeps its
        // shape.
        bottomSheetLayout.findViewWithTag<RelativeLayout>("inAppNotificationContainerTag")
            .backgroundTintList = ColorStateList.valueOf(ThemeHelper.getInstance().parseColor(backgroundColor, android.R.color.white))

        return this
    }

    override fun setAppInfo(info: AppScriptInfo): NotificationBuilder {
        appScriptInfo = info
        // A tap anywhere on the container runs the notification's script and hides the sheet (o/AppScriptClickListener).
        bottomSheetLayout.findViewWithTag<RelativeLayout>("inAppNotificationContainerTag")
            .setOnClickListener(AppScriptClickListener(this))

        return this
    }
    override fun setDismissDelay(delay: Long): NotificationBuilder{
        // A delay of 0 means the sheet never hides by itself. Any other value posts a hide on the
        // layout that many milliseconds after this call.
        if (delay != 0L) bottomSheetLayout.postDelayed({
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }, delay)

        return this
    }

    override fun show() {
        BottomSheetNotificationHelper.show(bottomSheetLayout)
        // After BottomSheetNotificationHelper.show, the expand is posted to run 500 ms later, so
        // the sheet reaches STATE_EXPANDED only then.
        bottomSheetLayout.postDelayed({
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }, 500L)
    }
}
