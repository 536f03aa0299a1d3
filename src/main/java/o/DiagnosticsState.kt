/*
 * Process-wide sign-in flag; volatile, so every thread sees the latest write.
 */
package o

/** Whether the diagnostics sign-in was passed in this run of the app (the gesture then opens the screen directly). */
object DiagnosticsState {
    @Volatile
    var isSignedIn: Boolean = false
}
