/*
 * Forwards to the wrapped FlowCollector only the PictureInPictureActivities.VideoCall values it
 * receives and silently drops every other value; the type parameter T plays no part.
 */
package o

import com.prirero.android.di.PictureInPictureActivities

import kotlinx.coroutines.flow.FlowCollector

class ActivityEventCollector<T>(private val collector: FlowCollector<PictureInPictureActivities>) : FlowCollector<PictureInPictureActivities> {
    override suspend fun emit(value: PictureInPictureActivities) {
        // Only video call events are passed on
        if (value == PictureInPictureActivities.VideoCall) {
            collector.emit(value)
        }
    }
}
