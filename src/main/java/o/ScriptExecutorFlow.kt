/*
 * On each call, only reads the script executor's espressoIdlingResource property.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor

class ScriptExecutorFlow(private val scriptExecutor: AppScriptsExecutor) {
    suspend operator fun invoke() {
        scriptExecutor.espressoIdlingResource
    }
}
