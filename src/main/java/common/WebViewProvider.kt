package common

import android.content.Context
import android.webkit.WebView

/** Makes the web views the web pages show (JavaScript and DOM storage on, the page loaded with its headers); kept ones are handed out again by their id. */
class WebViewProvider private constructor() {

    private val kept = HashMap<Int, WebView>()

    fun create(context: Context, url: String, headers: Map<String, String>, keep: Boolean, id: Int): WebView {
        kept[id]?.let { return it }
        val webView = WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            loadUrl(url, headers)
        }
        if (keep) {
            kept[id] = webView
        }
        return webView
    }

    companion object {
        private val shared by lazy { WebViewProvider() }

        @JvmStatic
        fun getInstance(): WebViewProvider = shared
    }
}
