/*
 * Analytics property with a required list id and optional, mutable applied flag, filters and
 * query; a nested class holds a nullable WorkDatabase.
 */
package app

import androidx.work.impl.WorkDatabase
import common.AnalyticsProperty

data class AgendaFiltersEventProperty(

    val listId: String,

    var hasBeenApplied: Boolean? = null,

    var filters: String? = null,

    var query: String? = null,

) : AnalyticsProperty() {

    class DatabaseHolder(@JvmField var database: WorkDatabase?) {
        private constructor() : this(null)
    }
}
