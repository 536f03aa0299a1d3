/*
 * Values reach the analytics event only through the base put; setState is the only writer here.
 */
package common

/** The values of a nav search event: whether the search was entered. */
class SearchProperty : AnalyticsProperty() {
    fun setState(state: Boolean) = put("state", state)

    /** Whether this is the old agenda's search ("is_old_agenda"); no caller says so: null, and the key is left out. */
    val isOldAgenda: Boolean? = null
}
