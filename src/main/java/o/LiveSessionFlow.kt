/*
 * Wraps an upstream flow of picture-in-picture activities so that collectors receive only
 * LiveSession values, through PictureInPictureFilter.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveSessionFlow(private val upstream: Flow<PictureInPictureActivities>) :
    Flow<PictureInPictureActivities> {
    override suspend fun collect(collector: FlowCollector<PictureInPictureActivities>) {
        upstream.collect(PictureInPictureFilter<PictureInPictureActivities>(collector))
    }
}
