/*
 * Draws small stroked glyphs into a Drawable's bounds. GlyphDrawable owns one round-capped stroke
 * paint and a stroke width derived from the bounds, and each subclass builds a Path from fractions
 * of the bounds in draw. CheckmarkDrawable first fills its background through drawBackground,
 * which CheckboxDrawable overrides to fill a square instead of a circle. Alpha and colour filter
 * reach the stroke paint only, so a check's background fill ignores them.
 */
package o

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** Base of the small themed glyphs Themer sets on image views: a stroke paint in the given colour. */
abstract class GlyphDrawable(color: Int?) : Drawable() {
    /**
     * A null colour falls back to grey, and the colour is fixed at construction.
     */
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color ?: Color.GRAY
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Always reported as translucent, whatever the paint's alpha.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * A tenth of the bounds' width, e.g. a 48-pixel-wide drawable strokes at 4.8 pixels;
     * zero-width bounds give a zero stroke.
     */
    protected fun stroke(): Float = bounds.width() / 10f
}

/** A right-pointing chevron (a row's disclosure indicator). */
class DisclosureDrawable(color: Int) : GlyphDrawable(color) {
    override fun draw(canvas: Canvas) {
        val b = bounds
        paint.strokeWidth = stroke()
        // Points are fractions of the bounds: in 100x100 bounds at the origin the chevron runs
        // from (35,20) to (65,50) to (35,80).
        val path = Path()
        path.moveTo(b.left + b.width() * 0.35f, b.top + b.height() * 0.2f)
        path.lineTo(b.left + b.width() * 0.65f, b.centerY().toFloat())
        path.lineTo(b.left + b.width() * 0.35f, b.top + b.height() * 0.8f)
        canvas.drawPath(path, paint)
    }
}

/** A down-pointing chevron (an expandable group's indicator). */
class ExpanderDrawable(color: Int?) : GlyphDrawable(color) {
    override fun draw(canvas: Canvas) {
        val b = bounds
        paint.strokeWidth = stroke()
        val path = Path()
        path.moveTo(b.left + b.width() * 0.2f, b.top + b.height() * 0.35f)
        path.lineTo(b.centerX().toFloat(), b.top + b.height() * 0.65f)
        path.lineTo(b.left + b.width() * 0.8f, b.top + b.height() * 0.35f)
        canvas.drawPath(path, paint)
    }
}

/** A check mark in [checkmark] colour on a round [background]. */
open class CheckmarkDrawable(checkmark: Int?, private val background: Int?) : GlyphDrawable(checkmark) {
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    protected open fun drawBackground(canvas: Canvas, paint: Paint) {
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2f, paint)
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // With a null background no fill is drawn and only the check is stroked.
        if (background != null) {
            fill.color = background
            drawBackground(canvas, fill)
        }
        paint.strokeWidth = stroke()
        val path = Path()
        path.moveTo(b.left + b.width() * 0.25f, b.top + b.height() * 0.5f)
        path.lineTo(b.left + b.width() * 0.45f, b.top + b.height() * 0.7f)
        path.lineTo(b.left + b.width() * 0.75f, b.top + b.height() * 0.3f)
        canvas.drawPath(path, paint)
    }
}

/** A check mark in [checkmark] colour in a square box of [background] colour. */
class CheckboxDrawable(checkmark: Int?, background: Int?) : CheckmarkDrawable(checkmark, background) {
    /**
     * Fills the whole bounds rectangle with the background paint instead of a circle.
     */
    override fun drawBackground(canvas: Canvas, paint: Paint) {
        canvas.drawRect(bounds, paint)
    }
}
