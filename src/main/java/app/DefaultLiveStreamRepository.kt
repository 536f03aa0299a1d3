package app

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Question
import common.ServiceLocator
import core.EventRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import o.InitialStateLoader
import o.LiveStreamPresenter
import o.LiveStreamPresenterContract

/**
 * The live screen's state of one stream: loaded from the event's node through LiveStreamRepository, with its questions
 * and poll answers sent there; the view of the stream's signal presenter (o.LiveStreamPresenter), whose signals update it.
 */
class DefaultLiveStreamRepository(
    internal val api: LiveStreamDataSource = LiveStreamRepository(),
    private val events: EventRepository = ServiceLocator.repository(),
) : LiveStreamPresenterContract.View {
    private var presenter: LiveStreamPresenterContract? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val state = MutableStateFlow(LiveStreamRepositoryObject())
    private val streamChanged = MutableSharedFlow<Boolean>(1)
    private val captionsChanged = MutableSharedFlow<Boolean>(1)

    fun liveStream(): StateFlow<LiveStreamRepositoryObject> = state.asStateFlow()

    /** What the first commit's loaders (o.InitialStateLoader) read and update: the event, the stream's id, its state, its signal presenter. */
    internal val event: PrireRoEvent? get() = if (events.hasActiveEvent()) events.activeEvent() else null
    internal val sessionId: String? get() = state.value.liveStreamId
    internal val stateFlow: MutableStateFlow<LiveStreamRepositoryObject> get() = state
    internal val pollSender: LiveStreamPresenterContract get() = presenter!!

    /** Polls come from signals while the presenter is attached. */
    internal fun isPollEnabled(): Boolean = presenter != null

    /** True when a load brings another stream state than the one shown. */
    fun streamChanges(): Flow<Boolean> = streamChanged

    /** True when a load switches the stream's live captions. */
    fun stateChanges(): Flow<Boolean> = captionsChanged

    /**
     * Starts from an empty state for [id], registers for the stream's signals (polls too) on the app's signal web
     * socket, which it connects while the screen lives (the first commit's di/ComponentManager, which connects it at
     * the app's start, stays out), and loads the stream and its questions, and its initial state (nothing without an active event).
     */
    fun setLiveStreamId(id: String) {
        state.value = LiveStreamRepositoryObject(liveStreamId = id)
        if (!events.hasActiveEvent()) return
        presenter = LiveStreamPresenter().also {
            it.attach(this, id)
            it.setPollsEnabled(true)
        }
        ServiceLocator.webSocketManager().connect(null)
        load(0L)
        reloadPoll(0L)
    }

    private fun load(delayMs: Long) {
        val id = state.value.liveStreamId.orEmpty()
        val event = events.activeEvent()
        scope.launch {
            delay(delayMs)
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

    override fun showPoll(poll: Poll?, shouldScrollToPoll: Boolean) = state.update { it.copy(poll = poll) }

    override fun showQuestion(question: Question?, shouldScroll: Boolean) = state.update { it.copy(highlightedQuestion = question) }

    override fun showQuestions(questions: List<Question>?, isAnsweredQuestionList: Boolean, isReconnecting: Boolean, reconnectIn: Long) {
        if (questions != null) state.update { it.copy(questions = questions) }
        if (isReconnecting) load(reconnectIn)
    }

    /** The node has no interactions call: after a reconnect the next signal brings them. */
    override fun showInteraction(interaction: Interaction?, isReconnecting: Boolean, reconnectIn: Long) {
        if (interaction != null) state.update { it.copy(interaction = interaction) }
    }

    /** The player's live flag: a stream shown in another state is loaded again. */
    override fun setLive(isLive: Boolean) {
        if (isLive != (getLiveStreamState() == LiveStream.State.LIVE)) load(0L)
    }

    /** A poll's results show once this user has answered it. */
    override fun arePollResultsVisible(): Boolean = state.value.poll?.userAnswers.orEmpty().isNotEmpty()

    override fun getLiveStreamState(): LiveStream.State? = state.value.stream?.state

    /** The stream's initial state (questions, current poll, viewers), loaded by the first commit's o.InitialStateLoader. */
    override fun reloadPoll(delayMs: Long) {
        scope.launch { InitialStateLoader(delayMs, this@DefaultLiveStreamRepository)() }
    }

    override fun reloadLiveStream(delayMs: Long) = load(delayMs)

    fun close() {
        presenter?.let {
            it.detach()
            ServiceLocator.webSocketManager().disconnect("live stream closed")
        }
        scope.cancel()
    }
}
