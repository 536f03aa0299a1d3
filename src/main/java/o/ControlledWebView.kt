/*
 * Hosts the controller's existing WebView inside an AndroidView and configures it once, in the
 * factory: its clients, the merged headers and the first load. No update block is given, so later
 * values of the client, headers or callbacks never reach a view already created; the lambdas
 * captured at creation stay in use.
 */
package o

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Written from its caller (SqlStatement.NavDocWebView): shows the [controller]'s web view and opens its URL with the
 * [headers]; the page's URLs, title and main-frame errors go to [onUrl], [onTitle] and [onError]. A given [client]
 * takes the place of the reporting one.
 */
@Composable
fun ControlledWebView(
    modifier: Modifier,
    controller: WebViewController,
    client: WebViewClient?,
    headers: List<WebViewHeader>,
    onUrl: (Uri) -> Unit,
    onTitle: (String) -> Unit,
    onError: (String) -> Unit,
) {
    AndroidView(
        factory = {
            controller.webView.apply {
                // A supplied client replaces the reporting one entirely, so onUrl and onError stay
                // silent. Titles still arrive because the chrome client is always installed.
                webViewClient = client ?: object : WebViewClient() {
                    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                        if (url != null) onUrl(Uri.parse(url))
                    }

                    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                        // Failures of subresources such as images are ignored; only the main
                        // page's error is reported.
                        if (request.isForMainFrame) onError(error.description.toString())
                    }
                }
                webChromeClient = object : WebChromeClient() {
                    override fun onReceivedTitle(view: WebView, title: String?) {
                        if (title != null) onTitle(title)
                    }
                }
                // Headers are merged in list order, so a later header with the same name replaces
                // an earlier one's value.
                val sent = HashMap<String, String>()
                headers.forEach { sent.putAll(it.values()) }
                loadUrl(controller.url, sent)
            }
        },
        modifier = modifier,
    )
}
