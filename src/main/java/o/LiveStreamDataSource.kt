/*
 * Describes a live stream source: loading, current stream state and join status are observable
 * flows, fetching and joining streams suspend, and leaving or setting the stream id do not.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

internal interface LiveStreamDataSource {
    val isLoading: SharedFlow<Boolean>
    val streamState: StateFlow<LiveStreamRepositoryObject>
    val joinStatus: SharedFlow<Boolean>

    suspend fun fetchStreams(liveStreamIds: List<String>): NetworkResult<Any>
    suspend fun joinStream(streamId: String, isHost: Boolean): NetworkResult<Any>
    fun leaveStream()
    fun setStreamId(streamId: String)
}
