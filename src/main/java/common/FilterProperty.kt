/*
 * Nav filter payload: setState stores "state" in the map and mirrors it in appliedOrChanged.
 * appliedOrChanged stays null until then, and only setState can set it.
 */
package common

/** The values of a nav filter event: whether it happened on a tab and its state. */
class FilterProperty : AnalyticsProperty() {
    fun setOnTab(onTab: Boolean) = put("on_tab", onTab)

    fun setState(state: Boolean) {
        appliedOrChanged = state
        put("state", state)
    }

    /** Whether the filters were applied or changed (the Mixpanel service's "filters_applied_or_changed"): the state. */
    var appliedOrChanged: Boolean? = null
        private set

    /** Whether this is the old agenda's filter ("is_old_agenda"); no caller says so: null, and the key is left out. */
    val isOldAgenda: Boolean? = null
}
