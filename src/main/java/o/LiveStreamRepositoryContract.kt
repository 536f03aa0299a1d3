/*
 * A live-stream repository contract: one state flow always holds the current stream object, two
 * shared flows carry boolean signals, and voting and poll-answer lookup are suspending network
 * calls.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The live stream's repository as app.LiveStreamViewModel uses it (the first commit names it LiveStreamRepository,
 * which is app.LiveStreamRepository's name, the node calls), with the members o.DefaultLiveStreamRepository implements.
 */
interface LiveStreamRepositoryContract {
    fun setToken(token: String)
    fun reset()
    fun observeState(): StateFlow<LiveStreamRepositoryObject>
    fun observePollSaved(): SharedFlow<Boolean>
    fun observeStreamLess(): SharedFlow<Boolean>
    suspend fun submitVote(answerId: String, newVote: Boolean): NetworkResult<Any>
    /**
     * Unlike submitVote, the result may be null, so callers must handle that case.
     */
    suspend fun fetchPollAnswers(answers: List<String>): NetworkResult<Any>?
}
