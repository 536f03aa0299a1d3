/*
 * Wraps a drawable so it is laid out at its intrinsic size and drawn scaled by a factor from
 * ScaleCalculator for the given Scale. onBoundsChange computes the delegate's bounds, a
 * translation and the factor, and draw applies them. Alpha, filter, tint, level, state and
 * animation calls pass through, and the delegate's invalidation and scheduling requests reach this
 * drawable's own callback.
 */
package o

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import coil.size.Scale
import kotlin.math.roundToInt

class ScaledDrawable(private val drawable: Drawable, private val scale: Scale) : Drawable(), Drawable.Callback, Animatable {

    /**
     * Translation and scale applied in draw; reset to identity when the delegate has no intrinsic
     * size.
     */
    private var offsetX = 0f
    private var offsetY = 0f
    private var scaleFactor = 1f

    init {
        // Registering as the callback routes the delegate's invalidate and schedule requests
        // through the three Callback methods below.
        drawable.callback = this
    }

    override fun draw(canvas: Canvas) {
        // restoreToCount in finally undoes the translate and scale even if the delegate throws,
        // leaving the caller's canvas state unchanged.
        val saveCount = canvas.save()
        try {
            canvas.translate(offsetX, offsetY)
            canvas.scale(scaleFactor, scaleFactor)
            drawable.draw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    override fun getAlpha(): Int = drawable.alpha

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    @Suppress("OverridingDeprecatedMember")
    override fun getOpacity(): Int = drawable.opacity

    override fun getColorFilter(): ColorFilter? = drawable.colorFilter

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    override fun onBoundsChange(bounds: Rect) {
        val delegateWidth = drawable.intrinsicWidth
        val delegateHeight = drawable.intrinsicHeight

        // Drawables without an intrinsic size, such as a ColorDrawable reporting -1, take the else
        // branch and simply fill the bounds.
        if (delegateWidth > 0 && delegateHeight > 0) {
            val boundsWidth = bounds.width()
            val boundsHeight = bounds.height()

            val scale = ScaleCalculator.computeScale(delegateWidth, delegateHeight, boundsWidth, boundsHeight, scale)

            // Offsets are half the space left after scaling; e.g. intrinsic 100×50 in 200×200
            // bounds with a factor of 2 gives left 0 and top 50, so the delegate gets bounds (0,
            // 50, 100, 100).
            val left = ((boundsWidth - scale * delegateWidth) / 2.0).roundToInt()
            val top = ((boundsHeight - scale * delegateHeight) / 2.0).roundToInt()

            drawable.setBounds(left, top, delegateWidth + left, delegateHeight + top)

            offsetX = bounds.left.toFloat()
            offsetY = bounds.top.toFloat()
            scaleFactor = scale.toFloat()
        } else {
            drawable.bounds = bounds

            offsetX = 0f
            offsetY = 0f
            scaleFactor = 1f
        }
    }

    override fun onLevelChange(level: Int): Boolean = drawable.setLevel(level)

    override fun onStateChange(state: IntArray): Boolean = drawable.setState(state)

    override fun getIntrinsicWidth(): Int = drawable.intrinsicWidth

    override fun getIntrinsicHeight(): Int = drawable.intrinsicHeight

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        unscheduleSelf(what)
    }

    override fun invalidateDrawable(who: Drawable) {
        invalidateSelf()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        scheduleSelf(what, `when`)
    }

    override fun setTint(tintColor: Int) {
        drawable.setTint(tintColor)
    }

    override fun setTintList(tint: ColorStateList?) {
        drawable.setTintList(tint)
    }

    override fun setTintMode(tintMode: PorterDuff.Mode?) {
        drawable.setTintMode(tintMode)
    }

    override fun setTintBlendMode(blendMode: BlendMode?) {
        drawable.setTintBlendMode(blendMode)
    }

    override fun isRunning(): Boolean = drawable is Animatable && drawable.isRunning

    override fun start() {
        if (drawable is Animatable) {
            drawable.start()
        }
    }

    override fun stop() {
        if (drawable is Animatable) {
            drawable.stop()
        }
    }
}
