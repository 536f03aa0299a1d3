/*
 * Builds a coroutine exception handler, registered under the CoroutineExceptionHandler context
 * key, that passes every exception it receives to AppLogger.logException.
 */
package o

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

@Suppress("FunctionName")
internal fun LoggingExceptionHandler(): CoroutineExceptionHandler = object :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.logException(exception)
    }
}
