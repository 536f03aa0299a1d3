/*
 * Holds a decoded drawable together with a flag telling whether it was sampled. Equality and the
 * hash code both use the two fields, so two results match only when the drawable and the flag both
 * match.
 */
package o

import android.graphics.drawable.Drawable

class DecodeResult(
    @JvmField val drawable: Drawable,
    @JvmField val isSampled: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DecodeResult) return false
        if (drawable != other.drawable) return false
        if (isSampled != other.isSampled) return false
        return true
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + (if (isSampled) 1 else 0)
        return result
    }

    override fun toString() = "DecodeResult(drawable=$drawable, isSampled=$isSampled)"
}
