/*
 * Wraps a Long value that applyTo writes into a state editor, and compares and hashes by that
 * value through ClockSource.
 */
package o

class WordSelectionAdjustment private constructor(
    val value: Long
) : TextFieldKeyInputAction(0.toByte()) {

    /**
     * marker is ignored.
     */
    constructor(value: Long, marker: Byte) : this(value)

    override fun applyTo(offset: Long, state: TextFieldStateEditor, f: Float) {
        state.read(1.0f)
        // With f below 1, for example 0.5, the alpha that ClockSource reads from the value is
        // halved; an f of exactly 1 keeps the value unchanged.
        state.setValue(if (f != 1.0f) ClockSource.write(this.value, ClockSource.alphaOf(
            this.value) * f) else this.value)
        if (state.pendingEdit() != null) {
            state.setPendingEdit(null)
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is WordSelectionAdjustment) {
            false
        } else if (!ClockSource.areEqual(this.value, other.value)) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        return ClockSource.hashOf(this.value)
    }

    override fun toString(): String {
        return "SolidColor(value=" + ClockSource.describe(this.value) + ')'
    }
}
