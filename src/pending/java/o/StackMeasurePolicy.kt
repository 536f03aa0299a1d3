/*
 * Lays out children as a stack. Every measurable gets the parent's constraints unchanged. The
 * layout takes the largest child width and the largest child height. Each child is placed at the
 * top-left origin. Intrinsic size queries are delegated to IntrinsicMeasureHelper along with this
 * policy.
 */
package o

import kotlin.math.max

object StackMeasurePolicy : MeasurePolicy {
    override fun measure(
        measureScope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Long
    ): MeasureResult {
        val placeables = measurables.map { it.measure(constraints) }
        // Width and height are maximized independently, so children of 30x80 and 60x20 give a
        // 60x80 layout; no children give 0x0.
        val width = placeables.fold(0) { acc, placeable -> max(acc, placeable.width) }
        val height = placeables.fold(0) { acc, placeable -> max(acc, placeable.height) }
        return measureScope.layout(width, height, emptyMap()) {
            // Children are placed in list order, all at the same offset, so they overlap fully.
            placeables.forEach { it.place(0, 0) }
        }
    }

    override fun maxIntrinsicWidth(
        measureScope: IntrinsicScope,
        measurables: List<Measurable?>,
        height: Int
    ): Int {
        return IntrinsicMeasureHelper.maxIntrinsicWidth(this, measureScope, measurables, height)
    }

    override fun minIntrinsicWidth(
        measureScope: IntrinsicScope,
        measurables: List<Measurable?>,
        height: Int
    ): Int {
        return IntrinsicMeasureHelper.minIntrinsicWidth(this, measureScope, measurables, height)
    }

    override fun maxIntrinsicHeight(
        measureScope: IntrinsicScope,
        measurables: List<Measurable?>,
        width: Int
    ): Int {
        return IntrinsicMeasureHelper.maxIntrinsicHeight(this, measureScope, measurables, width)
    }

    override fun minIntrinsicHeight(
        measureScope: IntrinsicScope,
        measurables: List<Measurable?>,
        width: Int
    ): Int {
        return IntrinsicMeasureHelper.minIntrinsicHeight(this, measureScope, measurables, width)
    }
}
