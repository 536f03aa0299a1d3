package common

/** The property payload of an open-URL event (OpenUrlEvent): the URL that was opened. */
open class UrlProperty(val url: String?) : BaseProperty() {
    init {
        put("url", url)
    }
}
