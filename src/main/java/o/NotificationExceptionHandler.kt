/*
 * Coroutine context element that sends each uncaught coroutine exception to the app logger.
 */
package o

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Logs exceptions thrown inside the handler's coroutines.
 */
class NotificationExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {

    /**
     * Called by the coroutine machinery for uncaught failures; the context is ignored and only the
     * throwable is logged.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.logException(exception)
    }

}
