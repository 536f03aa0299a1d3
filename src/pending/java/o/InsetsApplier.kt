/*
 * Window insets handler that adds chosen inset edges to a view's padding and then hands off to an
 * optional next handler in a chain.
 */
package o

import android.view.View

class InsetsApplier(
        private val applyBottom: Boolean,
        private val applyLeft: Boolean,
        private val applyRight: Boolean,
        private val next: InsetsHelper.InsetsHandler?
): InsetsHelper.InsetsHandler
{
    override fun onApplyInsets(view: View, delta: InsetsDelta, padding: InsetsHelper.Padding): InsetsDelta
    {
        if (applyBottom) {
            padding.bottom += delta.bottom()
        }

        // Physical left and right insets map to relative padding, so in RTL a 24px left inset
        // grows the end padding, while in LTR it grows the start padding.
        val isRtl = (ViewSupport.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL)

        if (applyLeft) {
            if (isRtl) {
                padding.end += delta.left()
            } else {
                padding.start += delta.left()
            }
        }

        if (applyRight) {
            if (isRtl) {
                padding.start += delta.right()
            } else {
                padding.end += delta.right()
            }
        }

        ViewSupport.setPaddingRelative(view, padding.start, padding.top, padding.end, padding.bottom)

        // The next handler receives the already increased padding; without one, the delta is
        // returned unchanged.
        return next?.onApplyInsets(view, delta, padding) ?: delta
    }
}
