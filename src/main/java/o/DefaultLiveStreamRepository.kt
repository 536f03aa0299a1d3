/*
 * Keeps the live-stream screen's data in one MutableStateFlow, plus two SharedFlows with a replay
 * of 1, and updates them from the poller's callbacks and from coroutines launched on its own
 * scope. setToken must run first: it stores the token that submitVote, fetchPollAnswers and
 * submitEvent read, starts a fresh state, attaches the poller and starts both loads. reset
 * reverses this and cancels the running jobs. Poll and answer writes go through compareAndSet
 * retry loops, so a write racing with another launched job is retried against the newer state
 * instead of replacing it. The internal accessors give the helper classes that do the launched
 * work the data source, event, token, state flow and poller.
 */
package o

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry
import o.LiveStreamService as LiveStreamDataSource
import app.LiveStreamRepository
import com.prirero.android.domain.data.model.PrireRoEvent
import common.ServiceLocator
import core.EventRepository
import androidx.fragment.app.FragmentManager
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Type
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * All collaborators come in through this constructor; the public no-argument one supplies the
 * defaults.
 */
class DefaultLiveStreamRepository private constructor(
    private val eventHolder: EventRepository,
    private val repository: LiveStreamDataSource,
    private val poller: LiveStreamCallbacks,
    private val configHolder: ConfigHolder,
    internal val scope: CoroutineScope
) : LiveStreamRepositoryContract, LiveStreamView {

    /**
     * The scope runs on the main dispatcher. SupervisorJob keeps one failed child from cancelling
     * its siblings, and the empty handler swallows exceptions that launched jobs do not catch.
     */
    constructor() : this(
        ServiceLocator.repository(),
        LiveStreamRepository(),
        LiveStreamPresenter(),
        ConfigHolder.getInstance(),
        CoroutineScope(
            Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, _ -> }
        )
    )

    /**
     * One object holds the stream, poll, interaction and highlighted question, so each copy
     * changes one field and keeps the others.
     */
    private val _state: MutableStateFlow<LiveStreamRepositoryObject> = MutableStateFlow(LiveStreamRepositoryObject())

    private var authCallFlags = false
    /**
     * Assigned only in setToken; sessionId and isPollEnabled check isInitialized, while the other
     * readers assume it is set.
     */
    private lateinit var eventToken: String

    /**
     * With a replay of 1, a collector that subscribes after an emit still gets the last value.
     */
    private val _pollSaved: MutableSharedFlow<Boolean> = MutableSharedFlow(1)
    /**
     * Fed by notifyHighlighted with its shouldDisplay value and exposed through observeStreamLess.
     */
    private val _streamLessFlag: MutableSharedFlow<Boolean> = MutableSharedFlow(1)

    override fun setToken(token: String) {
        eventToken = token
        // A new token starts from a fresh state, discarding stream, poll and interaction data of
        // the previous token.
        _state.update { LiveStreamRepositoryObject(liveStreamId = token) }
        poller.attach(this, token)
        // Both loads start with a zero delay, each in its own coroutine on scope.
        reloadLiveStream(0L)
        reloadPoll(0L)
    }

    override fun reset() {
        val cfg = configHolder.value
        // The release call is made only when the config value is null or empty and an event
        // exists; it needs setToken to have run, since eventToken is lateinit.
        if (cfg.isNullOrEmpty() && eventHolder.isEventInitialized) {

            val event = eventHolder.event
            val token = eventToken

            repository.stopWatching(event, token)
        }

        _state.update { LiveStreamRepositoryObject() }
        poller.detach()
        // Cancels running jobs but keeps the scope usable, so a later setToken can launch again.
        scope.coroutineContext.cancelChildren()
    }

    override fun observeState(): StateFlow<LiveStreamRepositoryObject> = _state.asStateFlow()

    override fun observePollSaved(): SharedFlow<Boolean> = _pollSaved.asSharedFlow()

    override fun observeStreamLess(): SharedFlow<Boolean> = _streamLessFlag.asSharedFlow()

    /**
     * Every call launches a separate job, so overlapping calls run side by side until reset
     * cancels the children.
     */
    override fun reloadLiveStream(delay: Long) {
        scope.launch {
            LiveStreamLoader(delay, this@DefaultLiveStreamRepository)()
        }
    }

    override fun showQuestions(
        infoError: Boolean,
        fallback: Long,
        newList: List<Question>,
        hasActiveQuestion: Boolean
    ) {
        // Runs the question update off the caller's stack, because the helper is invoked as a
        // suspend call inside the launched coroutine.
        scope.launch {
            HighlightUpdater(infoError, fallback, this@DefaultLiveStreamRepository, hasActiveQuestion, newList)()
        }
    }

    override fun showQuestion(
        activeQuestion: Question?,
        hasActiveQuestion: Boolean) {
        // notifyHighlighted suspends on emit, so it needs a coroutine.
        scope.launch {
            notifyHighlighted(hasActiveQuestion, activeQuestion)
        }
    }

    override fun showInteraction(infoFallback: Boolean, disableNow: Long, backendInteraction: Interaction?) {
        scope.launch {
            InteractionUpdater(infoFallback, disableNow, this@DefaultLiveStreamRepository, backendInteraction)()
        }
    }

    override fun showPoll(poll: Poll?, streamLess: Boolean) {
        // A published multiple-choice poll whose results are not yet released is cleared from
        // state instead of stored, and no pollSaved signal is emitted for it.
        if ((_state.value.stream?.state == LiveStream.State.PUBLISHED) && (poll?.pollExecution?.resultsReleased == false) && (poll?.pollExecution?.type == Type.MULTIPLE_CHOICE)) {
            _state.update { it.copy(poll = null) }
            return
        }

        // Word-cloud polls on a published stream replace the stored poll as received, so answers
        // held in state are not merged and no pollSaved signal is emitted.
        if (_state.value.stream?.state == LiveStream.State.PUBLISHED && poll?.pollExecution?.type == Type.WORD_CLOUD) {
            _state.update { it.copy(poll = poll) }
            return
        }

        // If another job changes state between the read and compareAndSet, the loop reads again
        // and rebuilds serviceResponse from the newer poll.
        scope.launch {
            var serviceResponse: Poll?

            do {
                val oldState = _state.value
                // the stored answers are kept while the same poll execution is shown
                val oldAnswers = if ((oldState.poll?.pollExecution?.id != poll?.pollExecution?.id)
                ) {
                    poll?.userAnswers
                } else {
                    // Example: stored poll id "p1" with answers ["x"], incoming "p1" with ["y"],
                    // keeps ["x"]; incoming "p2" with ["y"] stores ["y"]. A null poll stores null,
                    // and pollSaved is still emitted.
                    oldState.poll?.userAnswers ?: poll?.userAnswers
                }

                // A poll with no answers from either side gets an empty list rather than null.
                serviceResponse = poll?.copy(userAnswers = oldAnswers ?: listOf())
            } while (!_state.compareAndSet(oldState, oldState.copy(poll = serviceResponse)))

            // Emitted only after the state write, so collectors see the saved poll; the replay of
            // 1 hands the latest value to late subscribers.
            _pollSaved.emit(streamLess)
        }
    }

    /**
     * The unchecked cast lets StreamFinishLambda be passed as launch's block, with activeAction
     * and this repository given to it.
     */
    override fun setLive(activeAction: Boolean) {
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = StreamFinishLambda(activeAction, this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Launched like reloadLiveStream, so each call is an independent job.
     */
    override fun reloadPoll(delay: Long) {
        scope.launch {
            InitialStateLoader(delay, this@DefaultLiveStreamRepository)()
        }
    }

    override fun getLiveStreamState(): LiveStream.State? {
        return _state.value.stream?.state
    }

    /**
     * A missing stream or a null flag both give false.
     */
    override fun arePollResultsVisible(): Boolean {
        return _state.value.stream?.streamLess == true
    }

    override suspend fun submitVote(answerId: String, newVote: Boolean): NetworkResult<Any> {
            // Reads eventToken, which throws if setToken has not been called first.
            val event = eventHolder.event
            val token = eventToken
            // The result goes back as received; state is not touched here.
            return repository.postQuestion(event, token, answerId, newVote)

    }

    override suspend fun fetchPollAnswers(answers: List<String>): NetworkResult<Any>? {
        // Returns null without any call when the event is not initialized or no poll execution is
        // shown.
        val event = eventHolder.takeIf { it.isEventInitialized }?.event ?: return null
        val currentPoll = _state.value.poll ?: return null
        val pollId = (currentPoll.pollExecution ?: return null).id ?: return null
        val token = eventToken
        // The poll id is read before the call, while the retry loops below work on whatever state
        // is current when the call returns.
        val result = repository.submitPollAnswers(event, token, pollId, answers)

        if (result is NetworkResult.Success) {
            // Same retry pattern as in showPoll.
            do {
                val oldState = _state.value
                // With no poll in state, an empty Poll is created so the answers are still
                // recorded.
                val oldPoll = oldState.poll ?: Poll()
                // Word-cloud answers accumulate: with stored ["a"] and submitted ["b"], the result
                // is ["a","b"]. Other types replace the stored answers.
                val newAnswers = if (oldPoll.pollExecution?.type == Type.WORD_CLOUD) {
                    oldPoll.userAnswers.toMutableList().apply { addAll(answers) }
                } else {
                    answers
                }
            } while (!_state.compareAndSet(oldState, oldState.copy(poll = oldPoll.copy(userAnswers = newAnswers))))
        }

        // A failed submit clears the user's answers, creating an empty Poll if none is stored.
        if (result is NetworkResult.Error) {
            do {
                val oldState = _state.value
                val oldPoll = oldState.poll ?: Poll()
            } while (!_state.compareAndSet(oldState, oldState.copy(poll = oldPoll.copy(userAnswers = emptyList()))))
        }
        // Any other result type leaves state as it was.
        return result
    }

    // What the first commit's loaders (LiveStreamLoader, InitialStateLoader, HighlightUpdater, InteractionUpdater,
    // StreamFinishLambda, BuilderContinuation) read and call on this repository (their `ChatLogger.Builder`).
    internal val api: LiveStreamDataSource get() = repository
    /**
     * Reads activeEvent, which can be null, rather than the event property used by the network
     * calls.
     */
    internal val event: PrireRoEvent? get() = eventHolder.activeEvent
    /**
     * Null until setToken has run.
     */
    internal val sessionId: String? get() = if (::eventToken.isInitialized) eventToken else null
    /**
     * The mutable flow itself, so the helpers write state directly instead of through this class's
     * methods.
     */
    internal val stateFlow: MutableStateFlow<LiveStreamRepositoryObject> get() = _state
    internal val pollSender: LiveStreamCallbacks get() = poller
    private var useWebSockets = false

    /** The loaded stream's web-socket use, set before its polls are enabled. */
    internal fun setUseWebSockets(useWebSockets: Boolean) {
        this.useWebSockets = useWebSockets
    }

    /** Polls come from signals once a stream is set. */
    internal fun isPollEnabled(): Boolean = ::eventToken.isInitialized

    /** After the stream loads, this user starts watching it: the node's answer is the stream's interaction. */
    internal suspend fun onStreamLoaded() = submitEvent()

    /** Shows [question] as the highlighted one and tells the screen whether to bring it into view. */
    internal suspend fun notifyHighlighted(shouldDisplay: Boolean, question: Question?) {
        // State is written before the emit, so a collector reacting to the flag finds the new
        // highlighted question already in state.
        _state.update { it.copy(highlightedQuestion = question) }
        _streamLessFlag.emit(shouldDisplay)
    }

    /** Runs [submitEvent] on [continuation] (its compiled state machine, BuilderContinuation, resumes here). */
    @Suppress("UNCHECKED_CAST")
    internal fun deleteAll(continuation: Continuation<*>): Any? =
        (this::submitEvent as suspend () -> Unit).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    /**
     * Returns quietly when there is no event; otherwise it reads eventToken, so setToken must have
     * run.
     */
    private suspend fun  submitEvent() {
        if (!eventHolder.isEventInitialized) return
        val event = eventHolder.event
        val token = eventToken
        // Only a Success changes state; an error keeps the previous interaction.
        val interaction = repository.startWatching(event, token)

        if (interaction is NetworkResult.Success) {
            // Assumes the success payload is an Interaction; any other type throws a
            // ClassCastException here.
            val data = interaction.data as Interaction
            _state.update { it.copy(interaction = data) }
        }

    }

    private fun startReset() {
        scope.launch {
        }
    }

    private fun startCancel() {
        scope.launch {
        }
    }

    /**
     * Stores the fragment manager's state in the Bundle that the saved-state registry asks for.
     */
    class StateSaver(private val manager: FragmentManager) : SavedStateRegistry.SavedStateProvider {
        // FragmentActivity's own saver of its fragments' state (FragmentManager.saveAllState is package-private there).
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        override fun saveState(): Bundle = Bundle().apply {
            // When the manager returns null, the Bundle is handed back empty.
            manager.saveAllState()?.also {
                putParcelable("android:support:fragments", it)
            }
        }
    }

}
