/*
 * Hands the "params" map to ShareHelper for sharing outside the app.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment

import com.prirero.android.helpers.ShareHelper

import common.ErrorLogger

class ShareExternalFunction : PrireRoFunction() {

    /**
     * If "params" is missing or not a Map, nothing is shared and nothing is logged.
     */
    override fun execute(fragment: Fragment) {
        try {
            (parameters["params"] as? Map<String, Any?>)?.let { params ->
                ShareHelper()
                    .shareExternal(fragment, params)
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }

    }

}
