/*
 * Reads the executor's espressoIdlingResource property each time it is invoked; the argument is
 * ignored.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor

class AppScriptsIdlingTask(private val executor: AppScriptsExecutor) {
	suspend operator fun invoke(value: Any?) {
		executor.espressoIdlingResource
	}
}
