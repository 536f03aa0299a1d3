/*
 * Holds a live stream's repository state next to a local UI state whose stream is copied from the
 * repository once, at construction. Later repository changes do not reach liveStreamFlow by
 * themselves. showRating and loadText only ever set ratingShown to true, and loadText waits for
 * the loader before doing so.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.ui.livestream.model.Question
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Written here from its callers (the first commit's extensions o.SendWaitingEventAfterDelay, o.SetQuestionAndEmit,
 * o.DispatchByText), with only the members they use: the live stream [streamId]'s state as the repository holds it
 * ([streamState]), the controller's own state with the typed question and whether the rating shows ([liveStreamFlow]),
 * the typing flag ([flagFlow]) and the tracker ([configHolder]). [loadText] takes the text from [textLoader], which
 * whoever makes the controller passes (the first commit's source of that text is unknown).
 */
class LiveStreamController(
    repository: LiveStreamRepositoryContract,
    val streamId: String,
    private val textLoader: suspend () -> String?,
    val configHolder: ConfigHolder = ConfigHolder.getInstance()
) {
    /** The controller's state: the stream, the question being typed, and whether the rating is shown. */
    data class State(val stream: LiveStream? = null, val question: Question? = null, val ratingShown: Boolean = false)

    val streamState: StateFlow<LiveStreamRepositoryObject> = repository.observeState()

    /**
     * Declared after streamState because property initialisers run in order; if the two were
     * swapped, this line would read streamState before it is set.
     */
    val liveStreamFlow: MutableStateFlow<State> = MutableStateFlow(State(stream = streamState.value.stream))

    /** Whether the current user is typing a question. */
    val flagFlow: MutableSharedFlow<Boolean> = MutableSharedFlow(1)

    fun showRating() {
        /**
         * update retries the copy if another writer changes the state meanwhile, so a stream or
         * question set elsewhere is kept.
         */
        liveStreamFlow.update { it.copy(ratingShown = true) }
    }

    /** Loads the text into [configHolder], then shows the rating. */
    suspend fun loadText() {
        // If the loader throws, nothing is stored and the rating stays hidden; a null text is
        // stored as is.
        configHolder.text = textLoader()
        showRating()
    }
}
