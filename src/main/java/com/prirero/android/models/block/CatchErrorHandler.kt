package com.prirero.android.models.block

import core.ErrorLogger

// Logs an error caught from the block list flow
internal class CatchErrorHandler {
    /**
     * Only logs the error; nothing is rethrown, so the failed flow just ends without a value.
     */
    suspend fun handle(e: Throwable) {
        ErrorLogger.log(e)
    }
}
