package app

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.PollExecution
import common.ServiceLocator
import core.EventRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The live screen's state of one stream: loaded from the event's node through LiveStreamRepository, with its questions and poll answers sent there. */
class DefaultLiveStreamRepository(
    private val api: LiveStreamDataSource = LiveStreamRepository(),
    private val events: EventRepository = ServiceLocator.repository(),
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val state = MutableStateFlow(LiveStreamRepositoryObject())
    private val streamChanged = MutableSharedFlow<Boolean>(1)
    private val captionsChanged = MutableSharedFlow<Boolean>(1)

    fun liveStream(): StateFlow<LiveStreamRepositoryObject> = state.asStateFlow()

    /** True when a load brings another stream state than the one shown. */
    fun streamChanges(): Flow<Boolean> = streamChanged

    /** True when a load switches the stream's live captions. */
    fun stateChanges(): Flow<Boolean> = captionsChanged

    /** Starts from an empty state for [id] and loads the stream and its questions (nothing without an active event). */
    fun setLiveStreamId(id: String) {
        state.value = LiveStreamRepositoryObject(liveStreamId = id)
        if (!events.hasActiveEvent()) return
        val event = events.activeEvent()
        scope.launch {
            val stream = api.getLiveStream(event, id)
            if (stream is NetworkResult.Success) {
                val previous = state.value.stream
                val questions = (api.getQuestions(event, id) as? NetworkResult.Success)?.data
                state.update { it.copy(stream = stream.data, questions = questions ?: it.questions) }
                streamChanged.emit(previous != null && previous.state != stream.data.state)
                captionsChanged.emit(previous != null && previous.liveCaptionsEnabled != stream.data.liveCaptionsEnabled)
            }
        }
    }

    suspend fun sendQuestion(question: String, anonymous: Boolean): NetworkResult<Any> =
        api.postQuestion(events.activeEvent(), state.value.liveStreamId.orEmpty(), question, anonymous)

    /** Null (nothing sent) without a poll execution shown; a success keeps the answers as the user's. */
    suspend fun sendAnswers(answers: List<String>): NetworkResult<PollExecution>? {
        val poll = state.value.poll ?: return null
        val pollId = poll.pollExecution?.id ?: return null
        val result = api.submitPollAnswers(events.activeEvent(), state.value.liveStreamId.orEmpty(), pollId, answers)
        if (result is NetworkResult.Success) {
            state.update { it.copy(poll = (it.poll ?: poll).copy(userAnswers = answers)) }
        }
        return result
    }

    fun close() {
        scope.cancel()
    }
}
