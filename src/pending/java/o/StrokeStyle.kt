/*
 * Holds immutable stroke settings: width, miter, cap, join and an optional path effect, with
 * value-based equality. Cap and join are Int codes that are compared, hashed and printed through
 * the LineCap and LineJoin helpers rather than directly. equals and hashCode cover the same five
 * fields, so instances that are equal also hash alike.
 */
package o

class StrokeStyle(
    val width: Float = 0f,
    val miter: Float = 4f,
    val cap: Int = LineCap.defaultValue(),
    val join: Int = LineJoin.defaultValue(),
    val pathEffect: LinePathEffect? = null
) : TextFieldMagnifierBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrokeStyle) return false
        if (width != other.width) return false
        if (miter != other.miter) return false
        if (!LineCap.valuesEqual(cap, other.cap)) return false
        if (!LineJoin.valuesEqual(join, other.join)) return false
        if (pathEffect != other.pathEffect) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the usual multiply-by-31 scheme; a null pathEffect contributes
        // 0.
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + LineCap.hash(cap)
        result = 31 * result + LineJoin.hash(join)
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Stroke(width=" + width + ", miter=" + miter + ", cap=" +
            LineCap.describe(cap) +
            ", join=" +
            LineJoin.describe(join) +
            ", pathEffect=" + pathEffect + ')'
    }

    companion object {
        /**
         * Holds the same value as the cap parameter's default.
         */
        val defaultCapValue: Int = LineCap.defaultValue()

        private val defaultJoinValue: Int = LineJoin.defaultValue()
    }
}
