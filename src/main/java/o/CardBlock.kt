package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo
import kotlin.sequences.Sequence

class CardBlock(
    /**
     * The unique identifier for the card block.
     */
    override val id: String,
    /**
     * The relevant data associated with the card block.
     */
    override val data: Sequence<ContentItem>,
    /**
     * The theme configuration for the card block.
     */
    override val theme: JsonNode,
    /**
     * The action triggered by the card block.
     */
    val action: AppScriptInfo?,
) : BaseBlock(id, data, theme) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if ((other is CardBlock).not()) return false

        if (id != other.id) {
            return false
        }
        if (data != other.data) {
            return false
        }
        if (theme != other.theme) {
            return false
        }
        return action == other.action
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + data.hashCode()
        result = result * 31 + theme.hashCode()
        result = result * 31 + (action?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String = """CardBlock(id=${id}, data=${data}, theme=${theme}, action=${action})"""

}
