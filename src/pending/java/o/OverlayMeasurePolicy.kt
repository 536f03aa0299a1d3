package o

/**
 * Stacks all children at the origin and sizes itself to the largest child, reporting that size to
 * shared state.
 */
class OverlayMeasurePolicy(private val state: LayoutSizeState.Holder) : MeasurePolicy {

    override fun measure(
        receiverD: MeasureScope,
        placeables: List<Measurable>,
        constraints: Long,
    ): MeasureResult {
        // Every child gets the same incoming constraints, so none is squeezed by a sibling.
        val assignPlaceables = placeables.map { it.measure(constraints) }
        // Width and height are maxed separately, so they may come from different children; no
        // children gives 0 x 0.
        val maxOfWidth = assignPlaceables.maxByOrNull { it.width }?.width ?: 0
        val maxOfHeight = assignPlaceables.maxByOrNull { it.height }?.height ?: 0

        // Publish the measured size, width in the high and height in the low 32 bits
        state.size.setValue(
            IntSizeValue.box(
                IntSizeValue.of(
                    ((maxOfWidth.toLong().shl(32)) or (maxOfHeight.toLong().and(0xffffffffL)))
                )
            )
        )

        // Children are placed later by the lambda, after the size has already been published.
        return receiverD.layout(maxOfWidth, maxOfHeight, emptyMap(), PlaceAllLambda(assignPlaceables))

    }

    override fun minIntrinsicWidth(
        receiverD: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int,
    ): Int {
        // Each intrinsic is the largest answer among children, or 0 when there are none.
        return measurables.asSequence().map(MinWidthLambda(height)).maxOrNull() ?: 0
    }

    override fun minIntrinsicHeight(
        receiverD: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int,
    ): Int {
        return measurables.asSequence().map(MinHeightLambda(width)).maxOrNull() ?: 0
    }

    override fun maxIntrinsicHeight(
        receiverD: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int,
    ): Int {
        return measurables.asSequence().map(HeightLambda(width)).maxOrNull() ?: 0
    }

    override fun maxIntrinsicWidth(
        receiverD: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int,
    ): Int {
        return measurables.asSequence().map(WidthLambda(height)).maxOrNull() ?: 0
    }
}
