package o

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Stand-in for the TextDrawable library (not served), written from its one caller (IconStackView). A round (or square) drawable of one
 * colour with a short white text centred on it, built as `Builder().configure().width(w).height(h).endConfig()
 * .round().build(text, color)`.
 */
class TextIconDrawable private constructor(
    private val text: String,
    color: Int,
    private val width: Int,
    private val height: Int,
    private val round: Boolean,
) : Drawable() {
    private val shapePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = android.graphics.Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val r = bounds
        if (round) {
            canvas.drawOval(r.left.toFloat(), r.top.toFloat(), r.right.toFloat(), r.bottom.toFloat(), shapePaint)
        } else {
            canvas.drawRect(r, shapePaint)
        }
        textPaint.textSize = minOf(r.width(), r.height()) / 2f
        val y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(text, r.exactCenterX(), y, textPaint)
    }

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    override fun setAlpha(alpha: Int) {
        shapePaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        shapePaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    class Builder(@Suppress("UNUSED_PARAMETER") marker: Byte) {
        private var width = -1
        private var height = -1
        private var round = false

        fun configure(): Builder = this

        fun width(width: Int): Builder = apply { this.width = width }

        fun height(height: Int): Builder = apply { this.height = height }

        fun endConfig(): Builder = this

        fun round(): Builder = apply { round = true }

        fun build(text: String, color: Int): TextIconDrawable = TextIconDrawable(text, color, width, height, round)
    }
}
