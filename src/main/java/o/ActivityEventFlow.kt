package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The picture-in-picture close requests meant for the video call screen ([ActivityEventCollector] passes only those on). */
class ActivityEventFlow(private val events: Flow<PictureInPictureActivities>) : Flow<PictureInPictureActivities> {
    override suspend fun collect(collector: FlowCollector<PictureInPictureActivities>) {
        events.collect(ActivityEventCollector<Unit>(collector))
    }
}
