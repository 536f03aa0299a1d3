package com.prirero.android.functions

import androidx.fragment.app.Fragment
import core.CrashReporter
import core.ServiceLocator

class OpenDocumentFunction : PrireRoFunction() {
    override fun execute(mFrg: Fragment) {
        try {
            ServiceLocator.getAppScriptsExecutor().executeAppScript(
                "openDocument",
                parameters.orEmpty()
            )
        } catch (e: Exception) {
            CrashReporter.report(e)
        }
    }
}
