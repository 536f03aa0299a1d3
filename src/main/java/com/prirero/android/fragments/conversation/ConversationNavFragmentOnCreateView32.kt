/*
 * Extension that forwards any Throwable to ErrorReporter.report.
 */
package com.prirero.android.fragments.conversation

import common.ErrorReporter

internal fun Throwable.reportError() {
    ErrorReporter.report(this)
}
