/*
 * Runs the host's app script, if one is set, when a view is clicked, then changes the host's
 * bottom sheet state and posts a ScriptRunnable for it 500 ms later.
 */
package o

import android.view.View
import java.io.IOException

class AppScriptClickListener(
    private val host: InAppNotificationBinder
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(host) {
            try {
                appScriptInfo?.let { appScript ->
                    AppServices.appScriptsExecutor().executeAppScript(appScript)
                }
            } catch (e: Throwable) {
                // Any failure, errors included, is rethrown from onClick as an IOException, so the
                // bottom sheet steps below are skipped.
                throw IOException("Unable to delete note: js is failed.", e)
            }

            bottomSheetBehavior.state = 4
            bottomSheetLayout.postDelayed(ScriptRunnable(this), 500L)
        }
    }
}
