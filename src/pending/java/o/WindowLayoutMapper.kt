/*
 * Turns a window layout report into LayoutListeners for an activity. Each folding feature that is
 * a fold or hinge, is flat or half-opened, and whose bounds pass the span check against the
 * current window becomes one FoldLayoutListener. Every other feature maps to null and is dropped.
 */
package o

import android.app.Activity
import androidx.window.extensions.layout.FoldingFeature
import androidx.window.extensions.layout.WindowLayoutInfo

object WindowLayoutMapper {
    fun toLayoutListeners(activity: Activity, info: WindowLayoutInfo): LayoutListeners =
        LayoutListeners(info.displayFeatures
            .mapNotNull { feature ->

                if (feature is FoldingFeature) {
                    // Unknown types return null from the lambda, which skips the feature.
                    val orientation = when (feature.type) {
                        FoldingFeature.TYPE_FOLD -> FoldType.FOLD
                        FoldingFeature.TYPE_HINGE -> FoldType.HINGE
                        else -> return@mapNotNull null
                    }

                    val state = when (feature.state) {
                        FoldingFeature.STATE_FLAT -> FoldState.FLAT
                        FoldingFeature.STATE_HALF_OPENED -> FoldState.HALF_OPENED
                        else -> return@mapNotNull null
                    }

                    val bounds = FeatureBounds(feature.bounds)
                    // Bounds of the current window
                    val density = WindowBoundsCalculator
                        .currentMetrics(activity).bounds.toRect()

                    // Both checks use exact equality with the window size, so a feature even one
                    // pixel short is not counted as full.
                    val isFullWitdh = bounds.right - bounds.left == density.width()
                    val isFullHeight = bounds.bottom - bounds.top == density.height()

                    /**
                     * The fold is only reported when its bounds are not empty and span either the
                     * full width or the full height of the window, but not both.
                     */
                    val isEmpty = bounds.bottom - bounds.top == 0 && bounds.right - bounds.left == 0
                    // For a 1000x2000 window, a hinge from 500,0 to 520,2000 is full height only
                    // and is kept, while a 1000x2000 feature is full in both directions and is
                    // dropped.
                    val shouldRespondToFold = !(isEmpty ||
                            (!isFullWitdh && !isFullHeight) ||
                            (bounds.right - bounds.left < density.width() &&
                                    bounds.bottom - bounds.top < density.height()) ||
                            (isFullWitdh && isFullHeight))

                    if (shouldRespondToFold) FoldLayoutListener(
                        bounds = FeatureBounds(feature.bounds),
                        fold = orientation,
                        foldState = state
                    ) else null
                } else null
            })
}
