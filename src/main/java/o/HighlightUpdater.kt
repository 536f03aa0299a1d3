/*
 * Updates the repository's questions, either refetched from the API after a random wait or taken
 * from the given list; the local path can also launch a highlight notification on the repository
 * scope.
 */
package o

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Question
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HighlightUpdater constructor(
    private val refreshRemote: Boolean,
    private val maxDelayMillis: Long,
    private val builder: DefaultLiveStreamRepository,
    private val requireWebSockets: Boolean,
    private val questions: List<Question>,
) {
    suspend operator fun invoke() {
        if (refreshRemote) {
            // The range is inclusive, so 2000 gives a wait of 0 to 2000 ms; a negative maximum
            // makes the range empty and random() throws.
            val delayMillis = (0..maxDelayMillis).random()
            delay(delayMillis)
            val response = builder.api.getQuestions(builder.event!!, builder.sessionId!!)
            if (response is NetworkResult.Success) {
                val data = response.data
                val h = data.firstOrNull { it.status == Question.Status.highlighted }
                builder.stateFlow.update { it.copy(questions = data, highlightedQuestion = h) }
            }
        } else {
            // Read before the update so the comparison below uses the highlight stored before this
            // list arrived.
            val highlightedQuestionId: String? = builder.stateFlow.value.highlightedQuestion?.id
            builder.stateFlow.update { it.copy(questions = questions) }
            val shouldNotifyBecauseOfHighlight =
                requireWebSockets && builder.stateFlow.value.stream?.useWebSockets == true
            if (shouldNotifyBecauseOfHighlight) {
                val new = questions.firstOrNull { it.status == Question.Status.highlighted }
                // True only for a highlighted question with a different id: stored "a" and new "b"
                // gives true, while "a" again or no highlight gives false.
                val shouldDisplayBecauseNewQuestion = new != null && new.id != highlightedQuestionId
                // Launched rather than awaited, so invoke returns before the notification runs.
                builder.scope.launch {
                    builder.notifyHighlighted(
                        shouldDisplayBecauseNewQuestion,
                        new
                    )
                }
            }
        }
    }
}
