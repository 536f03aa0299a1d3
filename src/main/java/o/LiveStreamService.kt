/*
 * Declares the network calls behind a live stream. Every call takes the event and the stream id.
 * The suspend calls wrap their outcome in NetworkResult, so failures come back as values and are
 * not thrown.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Question

interface LiveStreamService {

  suspend fun getLiveStream(prireRoEvent: PrireRoEvent, liveStreamId: String): NetworkResult<LiveStream>

  suspend fun getQuestions(prireRoEvent: PrireRoEvent, liveStreamId: String): NetworkResult<List<Question>>

  suspend fun startWatching(prireRoEvent: PrireRoEvent, liveStreamId: String): NetworkResult<Interaction>

  /**
   * The anonymous flag travels with the question text. The result is typed Any, so success carries
   * no usable payload.
   */
  suspend fun postQuestion(
    prireRoEvent: PrireRoEvent,
    liveStreamId: String,
    question: String,
    anonymous: Boolean
  ): NetworkResult<Any>

  /**
   * Answers are sent as a list of strings for one poll, and the updated PollExecution comes back.
   */
  suspend fun submitPollAnswers(
    prireRoEvent: PrireRoEvent,
    liveStreamId: String,
    pollId: String,
    answers: List<String>
  ): NetworkResult<PollExecution>

  suspend fun getInitialState(
    prireRoEvent: PrireRoEvent,
    liveStreamId: String
  ): NetworkResult<InitialState>

  /**
   * Unlike the other calls, this neither suspends nor returns a result, so callers cannot learn
   * whether it succeeded.
   */
  fun stopWatching(prireRoEvent: PrireRoEvent, liveStreamId: String)

}
