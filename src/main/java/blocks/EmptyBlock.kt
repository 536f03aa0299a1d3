/*
 * Describes a block that passes an empty sequence to BaseBlock and adds an optional image URL,
 * title and action. Its equals, hashCode and toString all cover the same five properties, so
 * instances behave as values.
 */
package blocks

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo
import kotlin.sequences.emptySequence
import o.BaseBlock

class EmptyBlock(
    id: String,
    theme: JsonNode,
    val imageUrl: String?,
    val title: String?,
    val action: AppScriptInfo?,
) : BaseBlock(
    id,
    emptySequence(),
    theme,
) {

    /**
     * Overriding id and theme with the constructor arguments gives equals, hashCode and toString
     * properties of this class to read.
     */
    override val id: String = id

    override val theme: JsonNode = theme

    /**
     * Checks the same five properties that hashCode mixes, so equal blocks always get equal hash
     * codes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EmptyBlock) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (theme != other.theme) {
            return false
        }
        if (imageUrl != other.imageUrl) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (action != other.action) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val idHash = id.hashCode()
        val themeHash = theme.hashCode()
        // A null field contributes 0, and equals treats two nulls as equal.
        val imageUrlHash = imageUrl?.hashCode() ?: 0
        val titleHash = title?.hashCode() ?: 0
        val actionHash = action?.hashCode() ?: 0
        // Folds the hashes in field order with multiplier 31, and Int overflow wraps silently. For
        // example, if every hash is 1, the result is 954305.
        return (((idHash * 31 + themeHash) * 31 + imageUrlHash) * 31 + titleHash) * 31 + actionHash
    }

    override fun toString(): String =
        "EmptyBlock(id=" + id + ", theme=" + theme + ", imageUrl=" + imageUrl +
            ", title=" + title + ", action=" + action + ')'
}
