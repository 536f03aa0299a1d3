/*
 * An abstract row whose constructor takes an id, a render type and a theme override but keeps none
 * of them, so subclasses supply the id through rowId.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RowRenderType

/**
 * A row of a list: its id, render type and theme override. Written here from HeaderRow, which
 * extends it; it exists nowhere else.
 */
abstract class ListRow(id: String, rowRenderType: RowRenderType, rowThemeOverride: JsonNode) {
    abstract fun rowId(): String
}
