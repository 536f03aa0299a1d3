/*
 * Lays out the fragment screen as a full-size Scaffold. The top bar appears only when the fragment
 * reports a toolbar, and the body is delegated to WebViewNavDialogContent together with the
 * hosting view.
 */
package com.prirero.android.fragments

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun WebViewNavFragmentContent(fragment: WebViewNavFragment, view: View) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            if (fragment.hasToolbar) {
                WebViewToolbar(fragment)
            }
        }
    ) {
        WebViewNavDialogContent(fragment = fragment, view = view)
    }
}
