package o

import com.prirero.android.models.navdoc.WebViewNavDoc

/** Written from its callers (SqlStatement.NavDocWebView, ControlledWebView): a set of headers a page is loaded with. */
sealed class WebViewHeader {
    abstract fun values(): Map<String, String>

    /** The headers a web view nav doc names. */
    class NavDoc(private val doc: WebViewNavDoc) : WebViewHeader() {
        override fun values(): Map<String, String> = doc.requestHeaders
    }
}
