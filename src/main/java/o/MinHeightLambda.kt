/*
 * Function object that returns a child's minimum intrinsic height at the captured width.
 */
package o

import androidx.compose.ui.layout.IntrinsicMeasurable

class MinHeightLambda(private val width: Int) : (IntrinsicMeasurable) -> Int {
    override fun invoke(it: IntrinsicMeasurable): Int {
        return it.minIntrinsicHeight(width)
    }
}
