/*
 * Function object that returns a child's maximum intrinsic width at the captured height.
 */
package o

import androidx.compose.ui.layout.IntrinsicMeasurable

class WidthLambda(private val height: Int) : (IntrinsicMeasurable) -> Int {
    override fun invoke(it: IntrinsicMeasurable): Int {
        return it.maxIntrinsicWidth(height)
    }
}
