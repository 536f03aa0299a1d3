/*
 * Reports a slot-loading failure to ErrorReporter and emits nothing downstream.
 */
package com.prirero.android.models.agenda

import kotlinx.coroutines.flow.FlowCollector
import common.ErrorReporter

private suspend fun FlowCollector<List<BaseAgendaRowInfo>>.handleLoadSlotsError(it: Throwable) {
    ErrorReporter.report(it)
}
