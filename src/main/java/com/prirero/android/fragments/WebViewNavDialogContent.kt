/*
 * Picks what the fragment body shows from the view model's webViewState. Only a PrireRoWebView
 * state gets the web view; any other value, null included, gets the loading placeholder.
 */
package com.prirero.android.fragments

import android.view.View
import androidx.compose.runtime.Composable
import o.DatadogRumMonitor

@Composable
internal fun WebViewNavDialogContent(fragment: WebViewNavFragment, view: View) {
    val mapState = fragment.viewModel.webViewState.value
    when (mapState) {
        is DatadogRumMonitor.ViewState.PrireRoWebView -> {
            WebViewNavDialogBody(
                fragment = fragment,
                view = view,
                mapState = mapState
            )
        }
        else -> {
            WebViewNavDialogEmpty()
        }
    }
}
