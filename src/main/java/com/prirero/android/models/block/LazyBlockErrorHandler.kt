/*
 * Reports a throwable to the error reporter without emitting anything to the given collector.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import common.AppLogger as ErrorReporter

@PublishedApi
internal class LazyBlockErrorHandler {

    suspend operator fun invoke(collector: FlowCollector<Any>, e: Throwable) {
        ErrorReporter.report(e)
    }
}
