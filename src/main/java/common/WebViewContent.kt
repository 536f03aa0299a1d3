package common

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import o.DatadogRumMonitor

/**
 * Shows a web page's web view and hands it the view model's messages (reload, load a URL, run a script). Once a page has
 * loaded, the doc's onload script and then its appear scripts run in it. "prirero:" links are app functions
 * ([onFunctionCall]); other links the view model doesn't keep in the page go to [onOpenUri].
 */
@Composable
fun WebViewContent(
    webView: WebView,
    viewModel: DatadogRumMonitor.WebViewModel,
    state: DatadogRumMonitor.ViewState.PrireRoWebView,
    onOpenUri: (Uri) -> Unit,
    onFunctionCall: (String?) -> Unit,
) {
    AndroidView(
        factory = {
            webView.webViewClient = PageClient(viewModel, state, onOpenUri, onFunctionCall)
            webView
        },
        modifier = Modifier.fillMaxSize(),
    )
    val messages = viewModel.messages.value
    LaunchedEffect(messages) {
        for (message in messages) {
            when (message) {
                is WebViewMessage.Reload -> webView.reload()
                is WebViewMessage.LoadUrl -> webView.loadUrl(message.url)
                is WebViewMessage.EvaluateJavascript -> webView.evaluateJavascript(message.script.removePrefix("javascript:"), null)
                // The screen opens the call itself.
                is WebViewMessage.OpenVideoCall -> continue
            }
            viewModel.onMessageConsumed(message.id)
        }
    }
}

private class PageClient(
    private val viewModel: DatadogRumMonitor.WebViewModel,
    private val state: DatadogRumMonitor.ViewState.PrireRoWebView,
    private val onOpenUri: (Uri) -> Unit,
    private val onFunctionCall: (String?) -> Unit,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.scheme == "prirero") {
            onFunctionCall(uri.toString())
            return true
        }
        return !viewModel.handleUri(uri, onOpenUri)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        val doc = state.navDoc
        for (script in listOf(doc.onLoadJs, doc.willAppearJs, doc.didAppearJs)) {
            if (!script.isNullOrEmpty()) {
                view.evaluateJavascript(script, null)
            }
        }
    }
}
