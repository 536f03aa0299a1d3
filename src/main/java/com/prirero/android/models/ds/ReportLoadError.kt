/*
 * Reports a load error without emitting anything to the collector.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import common.ErrorReporter

internal suspend fun FlowCollector<Any>.reportLoadError(e: Throwable) {
    ErrorReporter.report(e)
}
