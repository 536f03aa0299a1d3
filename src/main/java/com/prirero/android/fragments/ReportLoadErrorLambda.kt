/*
 * Reports a flow error to ErrorReporter and emits no replacement value, taking the collector and
 * the error as its arguments.
 */
package com.prirero.android.fragments

import common.ErrorReporter
import kotlinx.coroutines.flow.FlowCollector

private class ReportLoadErrorLambda : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        ErrorReporter.report(error)
    }

}
