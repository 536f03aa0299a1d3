/*
 * SpotManRow is sealed, so a when over a row can match it by type against the SpotManRows classes.
 * Each row's string key is also returned by status(), typed as Any. Item and NewProfile carry a
 * raw JsonNode and a list of NavEvent beside their text fields. Sync adds a nullable Joda DateTime
 * for its last update.
 */
package menu

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.NavEvent
import org.joda.time.DateTime

/** A row of the side menu as its Compose screen draws it (header, item, new profile or sync); [key] keeps it apart in the list. */
sealed class SpotManRow(val key: String) {
    /** The list key of this row. */
    fun status(): Any = key
}

/** The side menu's row kinds (the screen's other names for them: HeaderRow, MenuRow/SpotManItem, MenuItem/SpotManNewProfileItem, SyncInfo). */
object SpotManRows {
    class Header(key: String, val id: String?, val type: String, val title: String) : SpotManRow(key)

    class Item(key: String, val title: String, val detail: String?, val icon: String?, val type: String, val node: JsonNode,
               val events: List<NavEvent>, val name: String?) : SpotManRow(key)

    /**
     * NewProfile keeps two separate JsonNodes, rowSource and itemNode, and only its subtitle and
     * name may be null.
     */
    class NewProfile(key: String, val title: String, val subtitle: String?, val rowType: String, val rowSource: JsonNode,
                     val itemNode: JsonNode, val events: List<NavEvent>, val name: String?) : SpotManRow(key)

    class Sync(key: String, val title: String, val description: String?, val renderType: String, val payload: JsonNode,
               val lastUpdate: DateTime?) : SpotManRow(key)
}
