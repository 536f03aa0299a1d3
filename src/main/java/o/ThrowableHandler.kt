/*
 * Passes each throwable it receives on to AppLogger.logThrowable.
 */
package o

internal class ThrowableHandler {
    suspend operator fun invoke(value: Throwable) {
        AppLogger.logThrowable(value)
    }
}
