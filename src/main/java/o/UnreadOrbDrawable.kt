/*
 * Draws the unread marker as a filled circle. Its colour is chosen once, when the drawable is
 * constructed: the contrast-mode helper's Primary colour, based on the theme's current colour or
 * red when that is null.
 */
package o

import android.graphics.Canvas
import android.graphics.Paint
import com.prirero.android.helpers.ContrastModeColor
import common.ServiceLocator

/** The unread-message dot of a message row: a filled circle in the primary colour (contrast palette when one is chosen). */
class UnreadOrbDrawable : GlyphDrawable(ServiceLocator.contrastModeHelper().colorFor(ContrastModeColor.Primary, com.prirero.android.helpers.Themer.currentColor() ?: android.graphics.Color.RED)) {
    init {
        // FILL makes the circle solid instead of an outline.
        paint.style = Paint.Style.FILL
    }

    /**
     * The radius is half the smaller side, so the circle always fits; for example, 20×12 bounds
     * give radius 6 at the bounds' centre.
     */
    override fun draw(canvas: Canvas) {
        val b = bounds
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), minOf(b.width(), b.height()) / 2f, paint)
    }
}
