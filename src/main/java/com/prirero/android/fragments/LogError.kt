/*
 * Passes any throwable to ErrorLogger as an extension call.
 */
package com.prirero.android.fragments

import common.ErrorLogger

internal fun Throwable.logError() {
    ErrorLogger.log(this)
}
