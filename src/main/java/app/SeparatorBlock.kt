/*
 * Defines a block that hands BaseBlock an empty sequence and compares by value: two instances are
 * equal exactly when both id and theme are equal.
 */
package app

import com.fasterxml.jackson.databind.JsonNode
import kotlin.sequences.emptySequence
import o.BaseBlock

class SeparatorBlock(
    override val id: String,
    override val theme: JsonNode,
) : BaseBlock(id, emptySequence(), theme) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeparatorBlock) return false
        if (this.id != other.id) return false
        if (this.theme != other.theme) return false
        return true
    }

    /**
     * Hashes the same two fields that equals compares, so equal blocks always produce equal hash
     * codes.
     */
    override fun hashCode(): Int {
        var result = this.id.hashCode()
        result = result * 31 + this.theme.hashCode()
        return result
    }

    override fun toString(): String {
        return "SeparatorBlock(id=" + this.id + ", theme=" + this.theme + ")"
    }

}
