package common

/** The values of a nav filter event: whether it happened on a tab and its state. */
class FilterProperty : AnalyticsProperty() {
    fun setOnTab(onTab: Boolean) = put("on_tab", onTab)

    fun setState(state: Boolean) = put("state", state)
}
