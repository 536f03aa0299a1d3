package com.prirero.android.functions

import androidx.fragment.app.Fragment

import com.prirero.android.helpers.CouchTyper

import common.ErrorLogger
import common.ScriptRegistry

class RunScriptFunction : PrireRoFunction() {

    override fun execute(mFrg: Fragment) {
        val path = parameters["path"]?.toString() ?: ""
        val params = CouchTyper.asMap(parameters.get("params"), CouchTyper.FAIL.LOG)

        try {
            ScriptRegistry.executor()
                    .executeAppScript(path, params ?: emptyMap<String, Any>())
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }

    }
}
