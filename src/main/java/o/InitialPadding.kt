/*
 * Holds four padding values and compares them by value. Two instances are equal only when left,
 * top, right and bottom all match. The hash mixes the four values with multiplier 31, so equal
 * instances hash alike, and the string form lists all four.
 */
package o

class InitialPadding(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InitialPadding) return false

        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        if (bottom != other.bottom) return false

        return true
    }

    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String {
        return "InitialPadding(left=$left, top=$top, right=$right, bottom=$bottom)"
    }

}
