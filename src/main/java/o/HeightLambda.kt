/*
 * Function object that returns a child's maximum intrinsic height at the captured width.
 */
package o

import androidx.compose.ui.layout.IntrinsicMeasurable

class HeightLambda(private val width: Int) : (IntrinsicMeasurable) -> Int {
    override fun invoke(it: IntrinsicMeasurable): Int {
        return it.maxIntrinsicHeight(width)
    }
}
