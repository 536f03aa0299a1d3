/*
 * Models the screen as either Loading or Content, and INITIAL is Loading, the value before any
 * stream arrives. Content carries the stream with its state as a separate nullable field, the
 * questions and captions flag, and an optional poll, highlighted question and interaction that
 * default to none.
 */
package app

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question

/** What the live screen shows: nothing loaded yet, or a loaded stream with its state, questions, poll, highlighted question, viewers and word-cloud colours. */
sealed interface LiveStreamUiState {
    object Loading : LiveStreamUiState

    data class Content(
        val liveStreamId: String,
        val stream: LiveStream,
        val state: LiveStream.State?,
        val questions: List<Question>,
        val captionsEnabled: Boolean,
        val eventId: String,
        val poll: Poll? = null,
        val highlightedQuestion: Question? = null,
        val interaction: Interaction? = null,
        val wordCloudColors: List<String> = emptyList(),
    ) : LiveStreamUiState

    companion object {
        /**
         * Typed as the interface, so a state holder starting from it can later hold Content
         * without a cast.
         */
        val INITIAL: LiveStreamUiState = Loading
    }
}
