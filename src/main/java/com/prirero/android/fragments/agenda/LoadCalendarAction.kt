package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
import core.ErrorReporter

/**
 * Issues a GET request to the endpoint; a failure is reported and nothing is emitted
 */
class LoadCalendarAction (
    private val agendaFragment: ApiClient,
    private val endpoint: String,
    private val additionalHeaders: Map<*, *>,
    private val cache: Boolean
) {

    /**
     * The response is never decoded or emitted; this only triggers the request, so the collector
     * receives nothing either way.
     */
    suspend operator fun invoke(collector: FlowCollector<CalendarInfo>) {
        try {
            agendaFragment.request("GET", endpoint, additionalHeaders = additionalHeaders as Map<String, String>, cache = cache)
        }
        catch (e: Exception) {
            // Exceptions are swallowed after reporting, so the flow continues instead of failing.
            ErrorReporter.report(e)
        }
    }
}
