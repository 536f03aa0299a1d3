/*
 * Helpers for applying window insets to view padding, plus a tint mode lookup and a Z sum over
 * ancestors. applyInsets records a view's padding once and installs an insets listener that hands
 * each dispatch to an InsetsHandler with a fresh copy of that padding. It then makes sure an
 * insets pass is requested, either now or on attach. Handlers such as InsetsApplier mutate the
 * copy and may chain to further handlers.
 */
package o

import android.graphics.PorterDuff
import android.graphics.Rect
import android.view.View

class InsetsHelper(@JvmField val policy: InsetsPolicy, @JvmField val rect: Rect)
{
    interface InsetsHandler
    {
        fun onApplyInsets(view: View, delta: InsetsDelta, padding: Padding): InsetsDelta
    }

    class Padding(@JvmField var start: Int, @JvmField var top: Int, @JvmField var end: Int, @JvmField var bottom: Int)
    {
        /**
         * Copy constructor used so each insets pass starts from the padding recorded in
         * applyInsets instead of adding onto the previous pass.
         */
        constructor(padding: Padding): this(padding.start, padding.top, padding.end, padding.bottom)
    }

    companion object
    {
        // Maps a tint mode attribute value to its PorterDuff mode
        @JvmStatic
        fun tintMode(id: Int, default: PorterDuff.Mode?): PorterDuff.Mode?
        {
            // Ids not listed fall back to the caller's default, which may be null.
            return when (id)
            {
                3   -> PorterDuff.Mode.SRC_OVER
                5   -> PorterDuff.Mode.SRC_IN
                9   -> PorterDuff.Mode.SRC_ATOP
                14  -> PorterDuff.Mode.MULTIPLY
                15  -> PorterDuff.Mode.SCREEN
                16  -> PorterDuff.Mode.ADD
                else -> default
            }
        }

        @JvmStatic
        fun applyInsets(view: View, applier: InsetsHandler)
        {
            val padding = Padding(ViewSupport.getPaddingStart(view), view.paddingTop, ViewSupport.getPaddingEnd(view), view.paddingBottom)
            ViewSupport.setOnApplyWindowInsetsListener(view, object: InsetsListenerBase()
            {
                override fun onApplyWindowInsets(view: View, insets: InsetsDelta): InsetsDelta
                {
                    return applier.onApplyInsets(view, insets, Padding(padding))
                }
            })

            // An unattached view defers the insets request to OneShotAttachListener, which issues
            // it once the view is attached.
            if (!ViewSupport.isAttachedToWindow(view)) {
                view.addOnAttachStateChangeListener(OneShotAttachListener())
            }
            else
            {
                ViewSupport.requestApplyInsets(view)
            }
        }

        @JvmStatic
        fun totalZOffset(view: View): Float
        {
            var ret = 0f
            var parent = view.parent
            // Stops at the first parent that is not a View, and the view's own Z is not counted,
            // so parents at Z 2 and 4 give 6.
            while (parent is View)
            {
                ret += ViewSupport.getZ(parent)
                parent = parent.parent
            }
            return ret
        }
    }
}
