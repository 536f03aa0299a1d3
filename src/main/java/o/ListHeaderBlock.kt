package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo
import kotlin.sequences.emptySequence

/**
 * A list header with an optional title, subtitle and action. It has no child blocks.
 *
 * @param id id of this block
 * @param theme theme specific to this block
 * @param title the title of the header
 * @param subtitle the subtitle of the header
 * @param action the action of the header
 */
data class ListHeaderBlock(
    override val id: String,
    override val theme: JsonNode,
    val title: String?,
    val subtitle: String?,
    val action: AppScriptInfo?
) : BaseBlock(id, emptySequence(), theme) {

    override fun equals(other: Any?): Boolean {
        if (this === other)
                return true
        if (other == null || javaClass !== other.javaClass)
                return false
        val that = other as ListHeaderBlock
        if (id != that.id) return false
        if (theme != that.theme) return false
        if (title != that.title) return false
        if (subtitle != that.subtitle) return false
        if (action != that.action) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + theme.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ListHeaderBlock(id=$id, theme=$theme, title=$title, subtitle=$subtitle, action=$action)"
    }
}
