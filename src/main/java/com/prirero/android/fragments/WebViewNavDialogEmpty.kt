/*
 * Placeholder body that shows the shared WebViewLoading indicator in place of the web view.
 */
package com.prirero.android.fragments

import androidx.compose.runtime.Composable
import common.WebViewLoading

@Composable
internal fun WebViewNavDialogEmpty() {
    WebViewLoading()
}
