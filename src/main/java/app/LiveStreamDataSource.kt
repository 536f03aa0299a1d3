package app

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Question

/** The live-stream calls LiveStreamRepository makes to the event's node. */
interface LiveStreamDataSource {
    suspend fun getLiveStream(event: PrireRoEvent, streamId: String): NetworkResult<LiveStream>
    suspend fun getQuestions(event: PrireRoEvent, streamId: String): NetworkResult<List<Question>>
    suspend fun getInitialState(event: PrireRoEvent, streamId: String): NetworkResult<InitialState>
    suspend fun postQuestion(event: PrireRoEvent, streamId: String, question: String, anonymous: Boolean): NetworkResult<Any>
    suspend fun submitPollAnswers(event: PrireRoEvent, streamId: String, pollId: String, answers: List<String>): NetworkResult<PollExecution>
    suspend fun startWatching(event: PrireRoEvent, streamId: String): NetworkResult<Interaction>
    fun stopWatching(event: PrireRoEvent, streamId: String)
}
