/*
 * Arranges child items on a spiral that starts at the centre of the layout. Each child is measured
 * with zero minimums and then walked outward along the spiral until it fits inside the bounds
 * without overlapping any rectangle already placed. The spiral radius and the list of occupied
 * rectangles carry over from one child to the next, so the order of the children decides which
 * ones land nearest the centre.
 */
package common

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.cos
import kotlin.math.sin

internal object SpiralLayout : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Zeroing the minimums lets children be smaller than the layout, while the layout itself
        // takes the full maximum size.
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val width = looseConstraints.maxWidth
        val height = looseConstraints.maxHeight
        // Stretches the horizontal reach of the spiral. For example, 400 by 300 gives 400 * 1.5 /
        // 300 = 2.0, so x moves twice as far as y and the spiral is a wide ellipse.
        val aspectRatio = width * 1.5 / height
        // The radius is never reset between children, so each child resumes the spiral where the
        // previous one settled.
        var radius = 0.0
        val placeables = measurables.map { it.measure(looseConstraints) }
        val occupiedRects = mutableListOf<Rect>()
        return layout(width, height) {
            placeables.forEach { placeable ->

                var x = (((width - placeable.width) / 2 + radius * aspectRatio * cos(radius)).toInt())
                var y = (((height - placeable.height) / 2 + radius * sin(radius)).toInt())
                var placeableRect = Rect(
                    Offset(x.toFloat(), y.toFloat()),
                    Offset((placeable.width + x).toFloat(), (placeable.height + y).toFloat())
                )

                // walk outwards along the spiral until the item lies inside the bounds without overlapping,
                // or until it has moved more than twice the size of the layout away
                do {
                    val isInside = placeableRect.top >= 0f &&
                        placeableRect.bottom <= height &&
                        placeableRect.left >= 0f &&
                        placeableRect.right <= width
                    if (isInside) {
                        val isOverlapping = occupiedRects.any { it.overlaps(placeableRect) }
                        if (!isOverlapping) break
                    }
                    // Each step grows the distance from the centre by 0.1 and turns the angle by
                    // 0.1 radians.
                    radius += 0.1
                    x = (((width - placeable.width) / 2 + radius * aspectRatio * cos(radius)).toInt())
                    y = (((height - placeable.height) / 2 + radius * sin(radius)).toInt())
                    placeableRect = Rect(
                        Offset(x.toFloat(), y.toFloat()),
                        Offset((placeable.width + x).toFloat(), (placeable.height + y).toFloat())
                    )
                } while (placeableRect.left >= width * -2 &&
                    placeableRect.right <= width * 2 &&
                    placeableRect.top >= height * -2 &&
                    placeableRect.bottom <= height * 2
                )

                // If the loop ends by leaving the range of twice the layout size, the child is
                // still recorded and placed at its last position.
                occupiedRects.add(placeableRect)
                // placeRelative mirrors x in right-to-left layouts.
                placeable.placeRelative(x, y)
            }
        }

    }
}
