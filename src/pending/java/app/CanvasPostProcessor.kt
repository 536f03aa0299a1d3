/*
 * Supplies the opacity result of an image post-processing step by reading the pixel opacity of the
 * wrapped transformation. It also nests a factory that builds an AppImageRequestManager from Glide
 * and its collaborators, and a mutable holder for a Runnable.
 */
package app

import android.content.Context
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.PostProcessor
import coil.transform.PixelOpacity
import com.bumptech.glide.Glide

internal class CanvasPostProcessor internal constructor(
    private var source: ImageTransformations.OpacityTransformation
) : PostProcessor {

    class Factory : CurrentPagingState.Factory {
        override fun create(
            glide: Glide,
            collector: InjectRemoteEventsCollector,
            hints: ViewportHints,
            context: Context
        ): ImageRequestManager {
            return AppImageRequestManager(glide, collector, hints, context)
        }
    }

    override fun onPostProcess(canvas: Canvas): Int {
        val shape = source.pixelOpacity()
        // The when has no else branch, so it must list every PixelOpacity constant; a new constant
        // breaks compilation here. UNKNOWN tells the platform opacity is unchanged.
        return when (shape) {
            PixelOpacity.UNCHANGED -> PixelFormat.UNKNOWN
            PixelOpacity.TRANSLUCENT -> PixelFormat.TRANSLUCENT
            PixelOpacity.OPAQUE -> PixelFormat.OPAQUE
        }
    }

    // Class provides a Runnable and allows updating the runnable via a reference
    class RunnableHolder {
        var runnable: Runnable? = null
    }
}
