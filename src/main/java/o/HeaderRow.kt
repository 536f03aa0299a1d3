/*
 * A list row for a header that carries a title, an id, a render type and a theme override.
 * Equality, hashing and toString all cover the same four fields.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RowRenderType

class HeaderRow(
    val title: String,
    private val id: String,
    val rowRenderType: RowRenderType,
    val rowThemeOverride: JsonNode
) : ListRow(id, rowRenderType, rowThemeOverride) {

    /**
     * Returns the id that was given to the constructor.
     */
    override fun rowId(): String = id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderRow) return false

        if (title != other.title) return false
        if (id != other.id) return false
        if (rowRenderType != other.rowRenderType) return false
        if (rowThemeOverride != other.rowThemeOverride) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same four fields that equals compares, chained with 31, so rows that are
        // equal always hash equally.
        var result = title.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + rowRenderType.hashCode()
        result = 31 * result + rowThemeOverride.hashCode()
        return result
    }

    override fun toString(): String {
        return "HeaderRow(title=$title, id=$id, rowRenderType=$rowRenderType, rowThemeOverride=$rowThemeOverride)"
    }
}
