/*
 * Obtains a web view for the current page state and shows it through WebViewContent, passing along
 * the fragment's view model and the state. Link opens go to WebViewNavOpenUri, and string calls
 * from the page go to WebViewNavFragmentSubscriber.
 */
package com.prirero.android.fragments

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import common.WebViewContent
import o.ViewSessionCache
import o.DatadogRumMonitor
import java.util.UUID

@Composable
internal fun WebViewNavDialogBody(
    fragment: WebViewNavFragment,
    view: View,
    mapState: DatadogRumMonitor.ViewState.PrireRoWebView
) {
    // The web view is created once and kept across recompositions
    val webView = remember {
        // remember has no keys, so the cache is asked only on first composition, and a later state
        // with another url keeps this web view. The last argument is a fresh random Int: the high
        // 64 bits of a random UUID, truncated to 32 bits.
        ViewSessionCache.getInstance().obtainView(
            view.context,
            mapState.url,
            mapState.requestParams,
            false,
            UUID.randomUUID().mostSignificantBits.toInt()
        )
    }
    WebViewContent(
        webView,
        viewModel = fragment.viewModel,
        state = mapState,
        onOpenUri = { uri -> WebViewNavOpenUri(fragment, uri) },
        onFunctionCall = { value -> WebViewNavFragmentSubscriber(fragment, value) },
    )
}
