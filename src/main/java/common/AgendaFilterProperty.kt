package common

/** The values of an agenda filters event: the agenda's list id, whether filters were applied, the filters and the query. */
class AgendaFilterProperty(val listId: String) : AnalyticsProperty() {
    init {
        put("list_id", listId)
    }

    var hasBeenApplied: Boolean? = null
        set(value) {
            field = value
            put("has_been_applied", value)
        }

    var filters: String? = null
        set(value) {
            field = value
            put("filters", value)
        }

    var query: String? = null
        set(value) {
            field = value
            put("query", value)
        }
}
