/*
 * Supplies a three-minute default timeout in milliseconds and a LineHeightSpan that rescales a
 * line's descent and ascent so the line spans a fixed target height.
 */
package o

import android.graphics.Paint
import android.text.style.LineHeightSpan
import java.util.concurrent.TimeUnit

class LineSpanUtils {
    companion object {
        /**
         * Holds 180000 (three minutes), exposed as a static field for Java callers.
         */
        @JvmField
        val DEFAULT_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(3)
    }

    /** Scales the font metrics of a line so that it takes the target line height. */
    class FixedLineHeightSpan constructor(private val targetLineHeight: Float) : LineHeightSpan {

        override fun chooseHeight(text: CharSequence,
                                  start: Int,
                                  end: Int,
                                  spanstartVertical: Int,
                                  lineHeight: Int,
                                  fontMetricsInt: Paint.FontMetricsInt) {

            val originalHeight = fontMetricsInt.descent - fontMetricsInt.ascent
            // With a zero or negative height the ratio below would be meaningless, so the metrics
            // are left unchanged.
            if (originalHeight <= 0) {
                return
            }

            val targetHeight = Math.ceil(targetLineHeight.toDouble()).toFloat().toInt()
            val ratio = targetHeight.toFloat() / originalHeight

            fontMetricsInt.descent = Math.ceil(fontMetricsInt.descent.toDouble() * ratio).toInt()
            // Ascent is derived from the scaled descent, so descent minus ascent equals
            // targetHeight exactly; e.g. ascent -8, descent 2, target 15 gives ratio 1.5, descent
            // 3, ascent -12.
            fontMetricsInt.ascent = fontMetricsInt.descent - targetHeight
        }
    }
}
