/*
 * Holds three shape values, small, medium and large, each defaulting to HoverState.toShape of a
 * DensityScope.toDp size. It gives them value semantics: equality, hash and text all use the three
 * fields in that order.
 */
package o

import androidx.room.RoomDatabase

class ShapeSizes(
    val small: RoomDatabase.RemoteActionCompatParcelizer = HoverState.toShape(DensityScope.toDp(4f)),
    val medium: RoomDatabase.RemoteActionCompatParcelizer = HoverState.toShape(DensityScope.toDp(4f)),
    val large: RoomDatabase.RemoteActionCompatParcelizer = HoverState.toShape(DensityScope.toDp(0f))
) {
    /**
     * Two instances are equal when they are the same object or when each pair of fields matches by
     * equals, with small checked first.
     */
    override fun equals(other: Any?) = this === other || when (other) {
        is ShapeSizes -> when (small) {
            other.small -> when (medium) {
                other.medium -> when (large) {
                    other.large -> true
                    else -> false
                }

                else -> false
            }

            else -> false
        }

        else -> false
    }


    override fun hashCode(): Int {
        var hash = small.hashCode()
        hash = 31 * hash + medium.hashCode()
        // This uses the usual 31-multiplier combination, so equal instances hash alike.
        return 31 * hash + large.hashCode()
    }

    override fun toString() = buildString {
        append("Shapes(small=")
        append(small)
        append(", medium=")
        append(medium)
        append(", large=")
        append(large)
        append(
            ')'
        )
    }
}
