/*
 * Animates the size a single child reports to its parent toward the size the child actually
 * measures at. Each measure pass packs the child's width and height into one PackedSize. When that
 * target changes, it starts an animation on the shared coroutine scope. It then lays out at the
 * animation's current value while placing the child at full size. Animation state persists in
 * animData between passes. onEnd receives the start and final sizes only for runs that finish.
 */
package o

import androidx.compose.animation.core.AnimationEndReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AnimationController(
    val elevation: ElevationSpec<PackedSize>,
    private val scope: CoroutineScope
) : BaseMeasurePolicy() {
    private var animData: AnimData? = null

    var onEnd: ((from: PackedSize, to: PackedSize) -> Unit)? = null

    override fun measure(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Long
    ): MeasureResult {
        // Packing example: a 200 by 100 child gives 0x000000C8_00000064, and the mask keeps height
        // from spilling into width.
        val placeable = measurable.measure(constraints)
        // width in the high 32 bits, height in the low 32 bits
        val size = PackedSize(
            (placeable.width.toLong() shl 32) or (placeable.height.toLong() and 0xffffffffL)
        )

        var animData = this.animData
        // On the first pass animData is null, so stdAnimate returns at once and the new Animatable
        // simply starts at the measured size.
        if (animData == null || size != animData.anim.targetValue)
            stdAnimate(animData, size)
        if (animData == null) {
            animData = AnimData(
                anim = Animatable(
                    initialValue = size,
                    typeConverter = PackedSize.vectorConverter,
                    // 1 x 1
                    visibilityThreshold = PackedSize(0x100000001L)
                ),
                startSize = size
            )
        }
        this.animData = animData

        // The reported size is the animated value, which can lag behind the placeable's real size
        // during a run.
        val pMeasured = animData.anim.value

        val pWidth = pMeasured.width
        val pHeight = pMeasured.height

        return measureScope.layout(pWidth, pHeight, emptyMap()) {
            placeable.place(0, 0)
        }
    }

    private fun stdAnimate(
        animData: AnimData?,
        size: PackedSize
    ) {
        if (animData == null)
            return

        // A run started mid-animation records the current position, not the previous start, as its
        // origin for onEnd.
        animData.startSize = animData.anim.value

        scope.launch {
            val res = animData.anim.animate(
                targetValue = size,
                animationSpec = elevation
            )

            // Only a run that reaches its target calls onEnd, and other end reasons are ignored.
            if (res.endReason == AnimationEndReason.Finished)
                onEnd?.invoke(animData.startSize, res.endState.value)
        }
    }

    data class AnimData(
        val anim: Animatable<PackedSize, AnimationVector2D>,
        var startSize: PackedSize
    )
}
