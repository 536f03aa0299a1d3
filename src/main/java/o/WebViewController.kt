package o

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Written from its callers (SqlStatement.NavDocWebView, ControlledWebView): a nav doc page's web view and the URL it opens,
 * with whether that first URL was reported yet.
 */
class WebViewController(@JvmField val webView: WebView, @JvmField val url: String) {
    @JvmField
    val initialUrlLoaded: MutableState<Boolean> = mutableStateOf(false)
}
