/*
 * Coroutine context element that sends any uncaught coroutine exception to the app logger,
 * registered under whatever handler key the caller supplies.
 */
package o

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import common.AppLogger as ExceptionLogger

internal class BuilderExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    /**
     * Logs the exception and returns without rethrowing it.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ExceptionLogger.log(exception)
    }
}
