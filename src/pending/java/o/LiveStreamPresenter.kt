package o

import android.os.Bundle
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

class LiveStreamPresenter private constructor(
    private val eventHolder: LiveStreamEventHolder,
    private val repository: LiveStreamRepository,
    private val poller: LiveStreamPoller,
    private val configHolder: ConfigHolder,
    private val scope: CoroutineScope
) : LiveStreamDataSource, LiveStreamView {

    constructor() : this(
        EventHolderProvider.eventHolder(),
        LiveStreamRepositoryImpl(),
        LiveStreamPollerImpl(),
        ConfigHolder.getInstance(),
        CoroutineScope(
            Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, _ -> }
        )
    )

    private val _state: MutableStateFlow<LiveStreamRepositoryObject> = MutableStateFlow(LiveStreamRepositoryObject())

    private var authCallFlags = false
    private lateinit var eventToken: String

    private val _pollSaved: MutableSharedFlow<Boolean> = MutableSharedFlow(1)
    private val _streamLessFlag: MutableSharedFlow<Boolean> = MutableSharedFlow(1)

    override fun setToken(token: String) {
        eventToken = token
        // A new token starts from a fresh state, discarding stream, poll and interaction data of
        // the previous token.
        _state.update { LiveStreamRepositoryObject(token = token) }
        poller.attach(presenter = this, token = token)
        refresh(0L)
        scheduleTimeout(0L)
    }

    override fun reset() {
        val cfg = configHolder.value
        // The release call is made only when the config value is null or empty and an event
        // exists; it needs setToken to have run, since eventToken is lateinit.
        if (cfg.isNullOrEmpty() && eventHolder.isEventInitialized()) {

            val event = eventHolder.event
            val token = eventToken

            repository.release(eventId = event, token = token)
        }

        _state.update { LiveStreamRepositoryObject() }
        poller.stop()
        // Cancels running jobs but keeps the scope usable, so a later setToken can launch again.
        scope.coroutineContext.cancelChildren()
    }

    override fun observeState(): StateFlow<LiveStreamRepositoryObject> = _state.asStateFlow()

    override fun observePollSaved(): SharedFlow<Boolean> = _pollSaved.asSharedFlow()

    override fun observeStreamLess(): SharedFlow<Boolean> = _streamLessFlag.asSharedFlow()

    override fun refresh(delay: Long) {
        scope.launch {
        }
    }

    override fun updateQuestions(
        infoError: Boolean,
        fallback: Long,
        newList: List<Question>,
        hasActiveQuestion: Boolean
    ) {
        scope.launch {
        }
    }

    override fun updateQuestion(
        activeQuestion: Question?,
        hasActiveQuestion: Boolean) {
        scope.launch {
        }
    }

    override fun updateInteraction(infoFallback: Boolean, disableNow: Long, backendInteraction: Interaction?) {
        scope.launch {
        }
    }

    override fun updatePoll(poll: Poll?, streamLess: Boolean) {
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

        scope.launch {
            var serviceResponse: Poll?

            do {
                val oldState = _state.value
                // the stored answers are kept while the same poll execution is shown
                val oldAnswers = if ((oldState.poll?.pollExecution?.id != poll?.pollExecution?.id)
                ) {
                    poll?.userAnswers
                } else {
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

    override fun setStreamActive(activeAction: Boolean) {
        scope.launch {
        }
    }

    override fun scheduleTimeout(delay: Long) {
        scope.launch {
        }
    }

    override fun streamState(): LiveStream.State? {
        return _state.value.stream?.state
    }

    override fun streamLess(): Boolean? {
        return _state.value.stream?.streamLess
    }

    override suspend fun submitVote(answerId: String, newVote: Boolean): NetworkResult<Any> {
            // Reads eventToken, which throws if setToken has not been called first.
            val event = eventHolder.event
            val token = eventToken
            return repository.vote(eventId = event, token = token, pollId = answerId, newVote = newVote)

    }

    override suspend fun fetchPollAnswers(answers: List<String>): NetworkResult<Any>? {
        // Returns null without any call when the event is not initialized or no poll execution is
        // shown.
        val event = eventHolder.takeIf { it.isEventInitialized() }?.event ?: return null
        val currentPoll = _state.value.poll ?: return null
        val pollId = (currentPoll.pollExecution ?: return null).id
        val token = eventToken
        val result = repository.submitPollAnswers(eventId = event, token = token, pollId = pollId, answers = answers)

        if (result is NetworkResult.Success) {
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
        return result
    }

    private suspend fun  submitEvent() {
        if (!eventHolder.isEventInitialized()) return
        val event = eventHolder.event
        val token = eventToken
        val interaction = repository.fetchInteraction(eventId = event, token = token)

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

    class StateSaver(private val manager: FragmentManager) : onNestedScrollAccepted.read {
        override fun write(): Bundle = Bundle().apply {
            manager.initViewTreeOwners()?.also {
                putParcelable("android:support:fragments", it)
            }
        }
    }

}
