package o

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.prirero.android.helpers.ContrastModeColor
import common.ServiceLocator

/** The unread-message dot of a message row: a filled circle in the primary colour (contrast palette when one is chosen). */
class UnreadOrbDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ServiceLocator.contrastModeHelper().colorFor(ContrastModeColor.Primary, com.prirero.android.helpers.Themer.currentColor() ?: android.graphics.Color.RED)
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), minOf(b.width(), b.height()) / 2f, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
