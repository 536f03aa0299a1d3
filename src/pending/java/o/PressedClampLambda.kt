/*
 * A three-argument callback that shifts an x/y pair by fixed offsets, clamps each value to bounds
 * unpacked from packed, and passes the result to the clamper's scrollTo with an empty map.
 */
package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.ranges.coerceIn

internal class PressedClampLambda(
    val scrollClamper: ScrollClamper,
    val packed: Long,
    val offsetX: Int,
    val offsetY: Int
) : Function3<Int, Int, Function1<Entry, Unit>, Any> {
    // Offsets both sizes and keeps each within the min/max bounds packed into [packed]
    override fun invoke(x: Int, y: Int, node: Function1<Entry, Unit>): Any {
        // For example, x 5 with offsetX 10 and bounds 0..12 becomes 12; coerceIn throws
        // IllegalArgumentException if a minimum exceeds its maximum.
        return scrollClamper.scrollTo(
            (x + offsetX).coerceIn(ConstraintsUtil.minX(packed), ConstraintsUtil.maxX(packed)),
            (y + offsetY).coerceIn(ConstraintsUtil.minY(packed), ConstraintsUtil.maxY(packed)),
            emptyMap(),
            node
        )
    }
}
