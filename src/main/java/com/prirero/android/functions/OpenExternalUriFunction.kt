/*
 * Opens the "uri" parameter in a custom tab by navigating the fragment's nav controller along
 * to_custom_tab, with arguments built from that URI. A missing or null uri does nothing.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.bayer.ph.bayerspotme.R
import core.CustomTabArguments

class OpenExternalUriFunction : PrireRoFunction() {
    override fun execute(fragment: Fragment) {
        val params = parameters
        val uri = params[uriParameter]
        if (uri != null) {
            val mNavController = NavHostFragment.findNavController(
                fragment
            )
            mNavController.navigate(
                R.id.to_custom_tab,
                CustomTabArguments.fromUri(uri as String),
                null,
                null
            )
        }
    }

    companion object {
        const val uriParameter = "uri"
    }
}
