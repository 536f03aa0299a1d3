/*
 * Carries a timed spec with a repeat mode and a start offset. toVectorized vectorizes the inner
 * timed spec and wraps it, with the same mode and offset, in a VectorizedRepeatableSpec. Equality
 * and hashing use exactly these three fields.
 */
package o

import androidx.compose.animation.core.RepeatMode

class RepeatableSpec<T> private constructor(
    private val animation: TimedSpec<T>,
    private val repeatMode: RepeatMode,
    private val startOffset: Long
) : ValueSpec<T> {

    // Public entry point; the trailing byte only sets it apart from the private constructor.
    constructor(animation: TimedSpec<T>, repeatMode: RepeatMode, startOffset: Long, marker: Byte) :
        this(animation, repeatMode, startOffset)

    override fun <V : ValueVector> toVectorized(converter: ValueConverter<T, V>): VectorizedSpec<V> {
        val vectorized = animation.vectorizeTimed(converter)
        // The trailing zero byte selects VectorizedRepeatableSpec's marker constructor, in the
        // same way this class's public constructor is marked.
        return VectorizedRepeatableSpec(vectorized, repeatMode, startOffset, 0.toByte())
    }

    override fun equals(other: Any?): Boolean {
        if (other is RepeatableSpec<*>) {
            if (other.animation == animation && other.repeatMode == repeatMode && other.startOffset == startOffset) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // The hash mixes the same three fields that equals compares, so equal specs always hash
        // alike.
        return (animation.hashCode() * 31 + repeatMode.hashCode()) * 31 + startOffset.hashCode()
    }
}
