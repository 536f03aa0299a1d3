/*
 * Crops a bitmap to a centered circle whose diameter is the shorter edge of the input. It first
 * draws an anti-aliased circle on a square bitmap taken from the pool, then draws the input over
 * it with a source-in transfer mode, so only pixels inside the circle remain. A nested class
 * adapts an Android PathMeasure to the TextLayoutCallback interface and accepts only PathWrapper
 * paths.
 */
package core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import coil.size.Size

class CircleCropTransformation() : Transformation {
    /**
     * Every instance returns the same class name as its cache key, matching the equality below.
     */
    override val cacheKey: String
        get() = CircleCropTransformation::class.java.name

    override fun transform(pool: BitmapPool, input: Bitmap, size: Size): Any {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val minEdge = Math.min(input.width, input.height)
        val radius = minEdge / 2f
        // For a 200x100 input, minEdge is 100, so the output is 100x100 with radius 50; a null
        // input config falls back to ARGB_8888.
        val output = pool.get(minEdge, minEdge, input.config ?: Bitmap.Config.ARGB_8888)

        Canvas(output).apply {
            drawCircle(radius, radius, radius, paint)

            // The transfer mode is set only after the circle is drawn, so the circle renders
            // normally and the bitmap then keeps only the pixels that overlap it.
            paint.xfermode = xfermode
            // These offsets center the input: for 200x100, left is 50 - 100 = -50 and top is 50 -
            // 50 = 0.
            drawBitmap(input, radius - input.width / 2f, radius - input.height / 2f, paint)
        }
        return output
    }

    /**
     * All instances compare equal, and hashCode is derived from the class, so equal objects share
     * a hash.
     */
    override fun equals(other: Any?) = other is CircleCropTransformation
    override fun hashCode() = this::class.java.hashCode()
    override fun toString() = "CircleCropTransformation()"

    class AndroidPathMeasure private constructor() : TextLayoutCallback {
        private lateinit var pathMeasure: PathMeasure

        override val length: Float
            get() = pathMeasure.length

        override fun getSegment(startD: Float, stopD: Float, path: Canvas2): Boolean {
            if (path !is PathWrapper) {
                throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
            }
            // Passing true starts the extracted segment with a moveTo.
            return pathMeasure.getSegment(startD, stopD, path.androidPath, true)
        }

        override fun setPath(path: Canvas2?) {
            val androidPath: Path? = if (path != null) {
                if (path !is PathWrapper) {
                    throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                }
                path.androidPath
            } else {
                null
            }
            // A null path is passed through unchanged, and forceClosed is false.
            pathMeasure.setPath(androidPath, false)
        }

        constructor(internalPathMeasure: PathMeasure) : this() {
            pathMeasure = internalPathMeasure
        }
    }

    companion object {
        @Suppress("DEPRECATION")
        private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
}
