/*
 * Connects a live stream screen to websocket signal channels named after the stream id and pushes
 * poll and Q&A updates to an attached view. attach must run first because it stores the stream id
 * that every channel name uses. detach clears the cached poll and question and unregisters every
 * listener. Each subscribe step unregisters the listener held in its field before registering a
 * new one, so re-subscribing replaces the listener rather than adding a second. While polls are
 * not enabled, player metadata drives the poll and question display, and atomic references keep
 * the last state seen so the new one can be compared with it to decide whether the view should
 * scroll.
 */
package o

import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Type
import com.prirero.android.utils.ObjectMapperFactory
import android.util.Log
import app.SignalWebSocketManager
import app.webSocketManager
import common.Logger
import common.ServiceLocator
import androidx.fragment.app.strictmode.Violation
import java.util.concurrent.atomic.AtomicReference

class LiveStreamPresenter private constructor(
    internal val signals: SignalWebSocketManager,
    internal val mapper: ObjectMapper
) : LiveStreamCallbacks, PlayerEventListener {

    /**
     * No-arg constructor resolves the socket manager and mapper from shared factories; the private
     * primary constructor takes them directly.
     */
    constructor() : this(signals = ServiceLocator.webSocketManager(), mapper = ObjectMapperFactory.getMapper())

    /**
     * Set only by attach; calling setPollsEnabled or a subscribe method earlier throws
     * UninitializedPropertyAccessException when a channel name reads it.
     */
    private lateinit var liveStreamId: String
    var view: LiveStreamView? = null
    /**
     * Last poll execution taken from metadata, compared with each incoming one to decide
     * scrolling; cleared on detach and when metadata has no poll.
     */
    private val currentPollExecution = AtomicReference<PollExecution>()
    private val currentQuestion = AtomicReference<Question>()

    /**
     * Each listener is kept in a field so that it can be unregistered before it is replaced and
     * again on detach.
     */
    private var liveStreamSignal: SignalWebSocketManager.SignalListener? = null
    private var interactionsSignal: SignalWebSocketManager.SignalListener? = null
    private var questionsSignal: SignalWebSocketManager.SignalListener? = null
    private var pollSignal: SignalWebSocketManager.SignalListener? = null
    private var pollClosedSignal: SignalWebSocketManager.SignalListener? = null
    var votingPollSignal: SignalWebSocketManager.SignalListener? = null
    private var wordCloudSignal: SignalWebSocketManager.SignalListener? = null
    /**
     * While true, onMetaData ignores the "poll" entry, so polls arrive only through the poll
     * channels registered in setPollsEnabled.
     */
    private var pollEnabled = false

    override fun attach(view: LiveStreamView, liveStreamId: String) {
        this.liveStreamId = liveStreamId
        this.view = view

        // Fails fast if the video player repository has not been set up.
        val repository = VideoPlayerRepository.instance
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        repository.ndkGrantedDir.listeners.add(presenter)

        // Unregistering first keeps repeated attach calls from stacking listeners: attach with "a"
        // and then with "b" leaves only the "liveStream_b" listener registered.
        signals.removeListener(liveStreamSignal)
        liveStreamSignal = LiveStreamUpdateSignal(this, "liveStream_$liveStreamId", "document/live_stream/$liveStreamId/update")
            .also {
                signals.addListener(it)
            }

        signals.removeListener(questionsSignal)
        questionsSignal = QuestionsSignal(this, "questions_$liveStreamId", "liveStream/$liveStreamId/questions")
            .also {
                signals.addListener(it)
            }

        signals.removeListener(interactionsSignal)
        interactionsSignal = InteractionsSignal(this, "vm_interactions_$liveStreamId", "liveStream/$liveStreamId/interactions")
            .also {
                signals.addListener(it)
            }
    }

    /**
     * Clears cached state before dropping the view, so a later attach compares against nothing and
     * scrolls to the first poll or question it receives.
     */
    override fun detach() {
        currentPollExecution.set(null)
        currentQuestion.set(null)
        view = null

        val repository = VideoPlayerRepository.instance
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        repository.ndkGrantedDir.listeners.remove(presenter)
        signals.removeListener(liveStreamSignal)
        signals.removeListener(interactionsSignal)
        signals.removeListener(questionsSignal)
        signals.removeListener(pollSignal)
        signals.removeListener(votingPollSignal)
        signals.removeListener(wordCloudSignal)
        signals.removeListener(pollClosedSignal)
    }

    /**
     * Passing false only clears the flag; poll listeners registered earlier stay registered until
     * detach or the next enable.
     */
    override fun setPollsEnabled(enabled: Boolean) {
        pollEnabled = enabled
        if (enabled) {
            signals.removeListener(pollSignal)
            pollSignal = PollSignal(this, "poll_$liveStreamId", "$liveStreamId/poll/executed")
                .also { signals.addListener(it) }

            signals.removeListener(pollClosedSignal)
            pollClosedSignal = PollClosedSignal(this, "poll_closed_$liveStreamId", "$liveStreamId/poll/closed")
                .also { signals.addListener(it) }
        }
    }

    // Registered with the player's event listeners while attached
    private val presenter = this
    /**
     * Only one results subscription exists at a time, so results arrive only for the execution id
     * given most recently.
     */
    override fun subscribeToPollResults(executionId: String) {
        signals.removeListener(votingPollSignal)
        votingPollSignal = object : SignalWebSocketManager.SignalListener(
            "voting_poll_$liveStreamId",
            "$liveStreamId/poll/results/$executionId"
        ) {
            override fun onSignalReceived(signal: Map<String, Any>) {
                super.onSignalReceived(signal)
                // The voting results are shown with scrolling requested on every signal.
                view?.showPoll(mapper.convertValue(signal, VotingPollTypeReference()), true)
            }
        }.also {
            signals.addListener(it)
        }
    }

    /**
     * Like the voting subscription, only the latest execution id is followed; onMetaData calls
     * this only when a word cloud execution id changes.
     */
    override fun subscribeToWordCloudResults(executionId: String) {
        signals.removeListener(wordCloudSignal)
        wordCloudSignal = object : SignalWebSocketManager.SignalListener(
            "word_cloud_$liveStreamId",
            "$liveStreamId/word-cloud/results/$executionId"
        ) {
            override fun onSignalReceived(signal: Map<String, Any>) {
                super.onSignalReceived(signal)

                val poll = mapper.convertValue(signal, WordCloudPollTypeReference())

                // When results are not visible, a payload whose results have already been released
                // is dropped; a null view also counts as not visible.
                if (view?.arePollResultsVisible() != true) {
                    if (poll.pollExecution?.resultsReleased == true) {
                        return
                    }
                }

                // Reads but never updates the cached execution. Example: cached id "p1", not
                // released; incoming id "p1", released, gives isDifferentPoll false and
                // isReleasingResults true, so the view scrolls.
                val isDifferentPoll = currentPollExecution.get()?.id != poll.pollExecution?.id
                val isReleasingResults = (currentPollExecution.get()?.resultsReleased != true) &&
                        (poll.pollExecution?.resultsReleased == true)

                val shouldScroll = isDifferentPoll || isReleasingResults

                view?.showPoll(
                    poll = poll,
                    shouldScrollToPoll = shouldScroll
                )
            }
        }.also {
            signals.addListener(it)
        }
    }

    override fun onMetaData(metadata: Map<String, Any>) {
        Logger.debug("metadata: $metadata")
        (metadata?.get("is_live") as? Boolean)?.let { isLive ->
            view?.setLive(isLive)
        }

        if (metadata != null) {
            if (!pollEnabled) {
                val pollData = metadata["poll"] as? Map<*, *>
                // Wraps the raw poll map under "pollExecution" so that it maps into the same poll
                // shape; a missing "poll" key gives a null execution.
                val mapped = mapper.convertValue(mapOf("pollExecution" to pollData), PollMetaTypeReference())
                val execution = mapped.pollExecution
                // With no poll, the view hides it, word cloud updates stop and the cache is
                // cleared, so the next poll counts as new.
                if (execution == null) {
                    view?.showPoll(null, false)
                    signals.removeListener(wordCloudSignal)
                    currentPollExecution.set(null)
                } else {
                    // Stores the new execution and returns the previous one in one step, for the
                    // comparisons below.
                    val existingState = currentPollExecution.getAndSet(execution)
                    when (execution.type) {
                        Type.MULTIPLE_CHOICE -> {
                            // Scrolls for a new execution id, or for the same id whose results
                            // have just been released (false before, true now).
                            val shouldScroll = existingState?.id != execution.id || (!existingState.resultsReleased && execution.resultsReleased)
                            view?.showPoll(mapped, shouldScroll)
                        }
                        Type.WORD_CLOUD -> {
                            // Subscribes only when the id changes, so repeated metadata for the
                            // same execution keeps its existing listener.
                            if (existingState?.id != execution.id) {
                                subscribeToWordCloudResults(execution.id)
                            }
                            val shouldScroll = existingState?.id != execution.id || (!existingState.resultsReleased && execution.resultsReleased)
                            // Skips redisplay for the same unreleased execution unless the stream
                            // is PUBLISHED; an unchanged id with released results or a published
                            // stream is still shown.
                            val shouldSkip = (!execution.resultsReleased && existingState?.id == execution.id) && view?.getLiveStreamState() != LiveStream.State.PUBLISHED

                            if (!shouldSkip) {
                                view?.showPoll(mapped, shouldScroll)
                            }
                        }
                        else -> {
                            // noop
                        }
                    }
                }
            }

            val question = metadata["qna"]?.let {
                // A malformed "qna" payload becomes null instead of throwing, which hides the
                // question.
                runCatching { mapper.convertValue(it, QuestionTypeReference()) }.getOrNull()
            }
            if (question == null) {
                view?.showQuestion(null, false)
            } else {
                val existingState = currentQuestion.getAndSet(question)
                // Scrolls only when the question id differs from the cached one, including the
                // first question after attach or detach.
                val shouldScroll = existingState?.id != question.id
                view?.showQuestion(question, shouldScroll)
            }
        }
    }

    /**
     * The player callbacks below are left empty, so these events cause no view changes.
     */
    override fun onSubtitlesTracksInfoChanged(info: List<SubtitleTrack>) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {

    }

    override fun onMutedStateChanged(isMutedState: Boolean) {
    }

    override fun onRenderedFirstFrame() {

    }

    override fun sendStatistics(category: String, action: String?, label: String?, globalTimeScrubbingBufferedDuration: String?, previousEventPosition: String?, previousEventType: String, highestBitrateFromPreviousEvent: Int, eventCount: Int, timestamp: Long, details: String) {
    }


    /**
     * Forwards a strict mode violation to [FragmentStrictMode].
     */
    class ViolationRunnable private constructor() : Runnable {
        /**
         * Both fields are lateinit because the private constructor sets nothing; the public
         * constructor assigns both before run can read them.
         */
        lateinit var tag: String
        lateinit var violation: Violation

        constructor(tag: String, violation: Violation) : this() {
            this.tag = tag
            this.violation = violation
        }

        override fun run() {
            // Logs first, then throws the violation on whatever thread runs this, so that thread
            // fails unless a caller catches it.
            Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $tag", violation)
            throw violation
        }
    }
}
