/*
 * Handles a calendar loading error only by logging the throwable, and emits nothing.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import common.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<CalendarInfo>.onLoadCalendarError(it: Throwable) {
    ErrorLogger.log(it)
}
