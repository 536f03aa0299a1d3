/*
 * Forwards the request to the app script executor as the "openDocument" script with this
 * function's parameters, or an empty map when there are none. Any exception is reported instead of
 * reaching the caller.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import common.AppLogger
import common.ServiceLocator

class OpenDocumentFunction : PrireRoFunction() {
    override fun execute(mFrg: Fragment) {
        try {
            ServiceLocator.appScriptsExecutor().executeAppScript(
                "openDocument",
                parameters.orEmpty()
            )
        } catch (e: Exception) {
            AppLogger.report(e)
        }
    }
}
