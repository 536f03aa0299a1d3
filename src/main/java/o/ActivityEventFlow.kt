package o

import com.prirero.android.di.PictureInPictureActivities

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits only the video call events of the wrapped flow.
 */
class ActivityEventFlow(private val flow: Flow<PictureInPictureActivities>) : Flow<PictureInPictureActivities> {
    override suspend fun collect(collector: FlowCollector<PictureInPictureActivities>) {
        flow.collect(ActivityEventCollector<PictureInPictureActivities>(collector))
    }
}
