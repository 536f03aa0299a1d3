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

  suspend fun getInteraction(prireRoEvent: PrireRoEvent, pollId: String): NetworkResult<Interaction>

  /**
   * The success payload is typed Any, so callers can rely on success or failure but not on its
   * value.
   */
  suspend fun joinStream(
    prireRoEvent: PrireRoEvent,
    id: String,
    name: String,
    isPoll: Boolean
  ): NetworkResult<Any>

  suspend fun executePoll(
    prireRoEvent: PrireRoEvent,
    pollId: String,
    questionId: String,
    answers: List<String>
  ): NetworkResult<PollExecution>

  suspend fun getInitialState(
    prireRoEvent: PrireRoEvent,
    pollId: String
  ): NetworkResult<InitialState>

  /**
   * Unlike the other calls this is neither suspending nor returning a result, so callers have no
   * outcome to check.
   */
  fun leaveStream(prireRoEvent: PrireRoEvent, name: String)

}
