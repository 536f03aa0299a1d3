/*
 * Runs an app script named by the "path" parameter, passing the "params" parameter as its argument
 * map.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment

import com.prirero.android.helpers.CouchTyper

import common.ErrorLogger
import common.ServiceLocator

class RunScriptFunction : PrireRoFunction() {

    override fun execute(mFrg: Fragment) {
        val path = parameters["path"]?.toString() ?: ""
        // The conversion is told to log on failure, and a null result is replaced by an empty map
        // before the call.
        val params = CouchTyper.toMap<String, Any?>(parameters.get("params"), CouchTyper.FAIL.LOG)

        try {
            ServiceLocator.appScriptsExecutor()
                    .executeAppScript(path, params ?: emptyMap<String, Any>())
        } catch (e: Exception) {
            // Script failures are logged and not passed on to the caller.
            ErrorLogger.logError(e)
        }

    }
}
