/*
 * Runs app scripts locally by finding the NavigationAction whose path equals the script's path and
 * passing the repository's current event to that action's handler. Both methods return null when
 * there is no event, the configuration is disabled, no path matches, or the handler throws.
 * Exceptions are logged, not rethrown.
 */
package com.prirero.android.appscripts

import com.prirero.android.models.AppScriptInfo
import o.AppScriptRepository
import o.ConfigurationManager
import o.DefaultFactories
import o.InternalLogger
import o.TrHelper

class LocalAppScriptsExecutor(
    val configurationManager: ConfigurationManager,
    val repository: AppScriptRepository = DefaultFactories.createAppScriptRepository(),
    val trHelper: TrHelper = DefaultFactories.createTrHelper()
) {

    /**
     * The handler's result is cast with as?, so a result that is not a T gives null instead of
     * throwing.
     */
    inline fun <reified T> executeSourceLoadLocally(appScript: AppScriptInfo): T? {
        if (repository.event != null && configurationManager.isEnabled()) {
            val action = NavigationAction.values().find { it.path == appScript.path } ?: return null
            return runCatching {
                action.handleSourceLoad(repository.event!!, appScript, trHelper, configurationManager)
            }.onFailure { error ->
                InternalLogger.log("Exception in executeSourceLoadLocally: $error")
            }.getOrNull() as? T
        }
        return null
    }

    fun executeAppScriptFlowLocally(appScript: AppScriptInfo): Map<String, Any>? {
        if (repository.event != null && configurationManager.isEnabled()) {
            val action = NavigationAction.values().find { it.path == appScript.path } ?: return null

            val result = runCatching {
                action.handleAppScript(repository.event!!, appScript, trHelper)
            }.onFailure { error ->
                InternalLogger.log("Exception in localAppScriptExecution: $error")
            }.getOrNull() ?: return null
            // A null handler result returns null rather than an empty map.
            return mapOf("events" to result)
        } else {
            return null
        }
    }
}
