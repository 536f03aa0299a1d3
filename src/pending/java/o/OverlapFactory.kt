/*
 * Builds a Tracker by pairing DefaultTrackerSource with the context's backend, then wrapping the
 * result with Tracker.decorator.
 */
package o

import android.content.Context

object OverlapFactory {

    @JvmStatic
    fun create(context: Context): Tracker {
        val source = DefaultTrackerSource
        val backend = Tracker.backend(context)
        val tracker = TrackerImpl(source, backend)
        return Tracker.decorator.decorate(tracker)
    }
}
