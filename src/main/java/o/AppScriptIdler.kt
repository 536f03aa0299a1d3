/*
 * Reads the executor's espressoIdlingResource property and discards the value.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor

suspend fun AppScriptIdler(it: AppScriptsExecutor){
    it.espressoIdlingResource
}
