/*
 * Fetches the session's initial state after a random wait, subscribes to live results for an
 * active poll, and writes questions, highlighted question, viewer interaction and poll into the
 * repository state in one update.
 */
package o

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Type
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class InitialStateLoader(
    private val maxDelayMillis: Long,
    private val builder: DefaultLiveStreamRepository,
) {
    suspend operator fun invoke() {
        val delayMillis = (0..maxDelayMillis).random()
        delay(delayMillis)
        // event and sessionId must already be set; if either is null, this line throws.
        val response = builder.api.getInitialState(builder.event!!, builder.sessionId!!)
        if (response is NetworkResult.Success) {
            val data = response.data
            // The poll is only kept when it has an execution with an id
            var poll: Poll? = null
            val q = data.questions
            // Word-cloud results are subscribed regardless of isPollEnabled, multiple-choice
            // results only when it is true, and other types are kept without any subscription.
            data.poll?.pollExecution?.let { pollExecution ->
                pollExecution.id?.let { id ->
                    if (pollExecution.type == Type.WORD_CLOUD) {
                        builder.pollSender.subscribeToWordCloudResults(id)
                    } else if (pollExecution.type == Type.MULTIPLE_CHOICE && builder.isPollEnabled()) {
                        builder.pollSender.subscribeToPollResults(id)
                    }
                    poll = data.poll
                }
            }
            // Null when there are no questions or none is highlighted; the first highlighted one
            // wins.
            val h = q?.firstOrNull { it.status == Question.Status.highlighted }
            builder.stateFlow.update {
                it.copy(
                    questions = q,
                    highlightedQuestion = h,
                    interaction = Interaction(data.viewers),
                    poll = poll,
                )
            }
        }
    }
}
