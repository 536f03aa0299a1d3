/*
 * Computes a display height in dp for a loaded image from its intrinsic aspect ratio and the
 * screen width, or null while the painter has not reached Success.
 */
package com.prirero.android.homefeed

import kotlin.math.max
import kotlin.math.min
import coil.compose.AsyncImagePainter

internal class MaxHeightProvider(
    private val fragment: AsyncImagePainter,
    private val screenWidthDp: Int,
) : () -> Float? {

    override fun invoke(): Float? {
        var maxHeightDp: Float? = null
        val resolvedState = fragment.state
        if (resolvedState is AsyncImagePainter.State.Success) {
            val intrinsicSize = resolvedState.painter.intrinsicSize
            // Ratio is width over height, so dividing the container width by it gives the height
            // that keeps the image's proportions at full width.
            val aspectRatio = intrinsicSize.width / intrinsicSize.height
            val containerWidthDp = screenWidthDp.toFloat()
            val minHeightDp = 45f
            val maxAllowedHeightDp = containerWidthDp / 2.15f
            val expectedHeight = containerWidthDp / aspectRatio
            // Result stays within 45 to width/2.15; with width 360, the cap is about 167.4, so a
            // width/height ratio of 10/3 gives 108.
            val clampedHeight = max(minHeightDp, min(expectedHeight, maxAllowedHeightDp))
            maxHeightDp = clampedHeight
        }
        return maxHeightDp
    }
}
