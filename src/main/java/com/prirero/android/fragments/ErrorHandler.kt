/*
 * Sends every error to ErrorReporter, whatever its source.
 */
package com.prirero.android.fragments

import core.ErrorReporter

internal class ErrorHandler {
    suspend operator fun invoke(source: Any?, error: Throwable) {
        ErrorReporter.report(error)
    }
}
