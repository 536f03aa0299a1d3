/*
 * Opens a URI from the page by navigating to the custom-tab destination, with the URI in the
 * arguments bundle. The navigation is posted to the UI thread, and nothing happens when the
 * fragment has no activity.
 */
package com.prirero.android.fragments

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.bayer.ph.bayerspotme.R

fun WebViewNavOpenUri(
    fragment: WebViewNavFragment,
    uri: Uri,
) {
    fragment.activity?.runOnUiThread {
        NavHostFragment.findNavController(fragment).navigate(
            R.id.to_custom_tab, bundleOf(Pair("ChromeCustomTabsNavigator.URI_KEY", uri)), null, null
        )
    }
}
