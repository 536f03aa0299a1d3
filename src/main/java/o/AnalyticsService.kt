/*
 * Each lifecycle step reports success as a Boolean, and track accepts a null event.
 */
package o

import android.content.Context
import com.prirero.android.utils.analytics.events.Event

/** An analytics service the tracker hands its events to (MixpanelAnalyticsService): started, sent events, stopped. */
interface AnalyticsService {
    fun start(context: Context): Boolean
    fun stop(): Boolean
    fun track(event: Event?): Boolean
}
