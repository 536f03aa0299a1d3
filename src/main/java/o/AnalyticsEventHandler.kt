/*
 * A handler answers with Booleans whether it can run in a context, whether it is enabled and
 * whether it took an event. The typealiases and JobRegistry give AnalyticsForwarder's
 * collaborators their names.
 */
package o

import android.content.Context
import com.prirero.android.utils.analytics.events.Event

/** Takes the analytics events the tracker (o.ConfigHolder) hands on, e.g. o.AnalyticsForwarder. */
interface AnalyticsEventHandler {
    fun isAvailable(context: Context): Boolean
    fun handleEvent(event: Event): Boolean
    fun isEnabled(): Boolean
}

/** The names AnalyticsForwarder uses for the event holder and for the API client that posts its events. */
typealias CurrentEventHolder = core.EventRepository
typealias AnalyticsSender = core.ApiClient

/** The jobs registry AnalyticsForwarder.JobTracker is an entry of. */
interface JobRegistry {
    interface Entry
}
