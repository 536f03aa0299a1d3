/*
 * A collector that forwards only LiveSession values to the wrapped collector and drops every other
 * activity.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.FlowCollector

class PictureInPictureFilter<T>(private val collector: FlowCollector<PictureInPictureActivities>) :
    FlowCollector<PictureInPictureActivities> {
    override suspend fun emit(value: PictureInPictureActivities) {
        when (value) {
            // This is an equality check against the LiveSession case; any other value returns
            // without emitting downstream.
            PictureInPictureActivities.LiveSession -> collector.emit(value)
            else -> Unit
        }
    }
}
