/*
 * Function object that returns a child's minimum intrinsic width at the captured height.
 */
package o

import androidx.compose.ui.layout.IntrinsicMeasurable

class MinWidthLambda(private val height: Int) : (IntrinsicMeasurable) -> Int {
    override fun invoke(it: IntrinsicMeasurable): Int {
        return it.minIntrinsicWidth(height)
    }
}
