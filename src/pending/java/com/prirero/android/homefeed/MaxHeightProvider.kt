package com.prirero.android.homefeed

import kotlin.math.max
import kotlin.math.min
import o.RemoteImagePainter
import o.SizeUnpacker

/**
 * Works out the header image's height cap in dp from the loaded image and the screen width.
 */
internal class MaxHeightProvider(
    private val fragment: RemoteImagePainter,
    private val screenWidthDp: Int,
) : () -> Float? {

    override fun invoke(): Float? {
        var maxHeightDp: Float? = null
        val resolvedState = fragment.state.value
        // Before a successful load it returns null, and the caller then uses 45.
        if (resolvedState is RemoteImagePainter.State.Success) {
            val intrinsicSize = resolvedState.painter.intrinsicSize
            val aspectRatio = SizeUnpacker.width(intrinsicSize) / SizeUnpacker.height(intrinsicSize)
            val containerWidthDp = screenWidthDp.toFloat()
            val minHeightDp = 45f
            val maxAllowedHeightDp = containerWidthDp / 2.15f
            val expectedHeight = aspectRatio * containerWidthDp
            // Result stays within 45 to width/2.15; with width 360, the cap is about 167.4, so a
            // ratio of 0.3 gives 108.
            val clampedHeight = max(minHeightDp, min(expectedHeight, maxAllowedHeightDp))
            maxHeightDp = clampedHeight
        }
        return maxHeightDp
    }
}
