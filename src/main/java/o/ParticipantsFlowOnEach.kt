/*
 * Holds an AppScriptsExecutor; run only reads its espressoIdlingResource property.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor

class ParticipantsFlowOnEach(private val executor: AppScriptsExecutor) {
    fun run() {
        executor.espressoIdlingResource
    }
}
