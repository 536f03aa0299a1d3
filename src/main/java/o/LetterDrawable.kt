/*
 * Draws a one-colour shape that fills its bounds, with text centred on it. The builder collects
 * the text colour and the shape, and build takes the text and the fill colour.
 */
package o

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** An avatar drawn from text: the symbol centred on a filled circle (round) or square of one colour. */
class LetterDrawable private constructor(private val text: String, color: Int, private val textColor: Int, private val round: Boolean) : Drawable() {

    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val letters = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = textColor; textAlign = Paint.Align.CENTER }

    override fun draw(canvas: Canvas) {
        val r = bounds
        if (round) canvas.drawOval(r.left.toFloat(), r.top.toFloat(), r.right.toFloat(), r.bottom.toFloat(), fill)
        else canvas.drawRect(r, fill)
        // Text size is half the shorter side, e.g. bounds of 96 by 64 give 32 px text.
        letters.textSize = minOf(r.width(), r.height()) / 2f
        // Ascent is negative, so subtracting half of descent plus ascent shifts the baseline down
        // until the glyphs' vertical middle sits on the centre.
        canvas.drawText(text, r.exactCenterX(), r.exactCenterY() - (letters.descent() + letters.ascent()) / 2, letters)
    }

    override fun setAlpha(alpha: Int) {
        fill.alpha = alpha
        letters.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Only the fill is filtered; the text keeps its colour.
        fill.colorFilter = colorFilter
    }

    /**
     * Translucent whatever the colours, since alpha or the round shape's uncovered corners can
     * leave pixels showing through.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /** Configures and builds a LetterDrawable (text colour, round or square). */
    class Builder {
        private var textColor = Color.WHITE
        /**
         * Square with white text unless round() or textColor() is called before build.
         */
        private var round = false

        fun beginConfig(): Builder = this
        fun endConfig(): Builder = this
        fun textColor(color: Int): Builder = apply { textColor = color }
        fun round(): Builder = apply { round = true }
        fun build(text: String, color: Int): LetterDrawable = LetterDrawable(text, color, textColor, round)
    }
}
