/*
 * Logs a throwable's string form, prefixed with "Error", through AppLogger.
 */
package o

internal class ErrorLogAction {
    suspend operator fun invoke(t: Throwable) {
        AppLogger.log("Error $t")
    }
}
