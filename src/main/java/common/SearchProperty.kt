package common

/** The values of a nav search event: whether the search was entered. */
class SearchProperty : AnalyticsProperty() {
    fun setState(state: Boolean) = put("state", state)
}
