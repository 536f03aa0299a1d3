/*
 * Closes the diagnostics activity when invoked, as a no-argument callback.
 */
package o

internal class BackNavigationAction(private val activity: DiagnosticsActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
