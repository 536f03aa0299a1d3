/*
 * Serves as a coroutine exception handler that only logs each uncaught throwable through PLogger;
 * it registers under whatever key the caller passes.
 */
package com.prirero.android.helpers

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import common.PLogger

class ShareHelperExceptionHandler(key: CoroutineExceptionHandler.Key)
    : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        PLogger.log(exception)
    }
}
