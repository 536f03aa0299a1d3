/*
 * Lays out children stacked at the origin. Each child is measured, the layout takes the largest
 * child width and the largest child height, and that size is written into the shared state holder.
 * Placement is handed to PlaceAllLambda. Intrinsic size queries also take the maximum over
 * children, using the per-dimension lambda classes.
 */
package o

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

class OverlayMeasurePolicy(private val state: LayoutSizeState.Holder) : MeasurePolicy {

    override fun MeasureScope.measure(
        placeables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Each child gets the parent's constraints unchanged, so any child may fill the full
        // allowed size.
        val assignPlaceables = placeables.map { it.measure(constraints) }
        // The width and height maxima are taken separately, so they can come from different
        // children. For example, children of 100x20 and 40x80 give a layout of 100x80. With no
        // children the layout is 0x0.
        val maxOfWidth = assignPlaceables.maxByOrNull { it.width }?.width ?: 0
        val maxOfHeight = assignPlaceables.maxByOrNull { it.height }?.height ?: 0

        // Publish the measured size, width in the high and height in the low 32 bits
        state.size.value = IntSize(maxOfWidth, maxOfHeight)

        // Placement is deferred: PlaceAllLambda runs later, in the placement phase, over the
        // measured list.
        return layout(maxOfWidth, maxOfHeight, emptyMap(), PlaceAllLambda(assignPlaceables))

    }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int,
    ): Int {
        // With no children, maxOrNull returns null and the result falls back to 0.
        return measurables.asSequence().map(MinWidthLambda(height)).maxOrNull() ?: 0
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int,
    ): Int {
        return measurables.asSequence().map(MinHeightLambda(width)).maxOrNull() ?: 0
    }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int,
    ): Int {
        return measurables.asSequence().map(HeightLambda(width)).maxOrNull() ?: 0
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int,
    ): Int {
        return measurables.asSequence().map(WidthLambda(height)).maxOrNull() ?: 0
    }
}
