package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question

interface LiveStreamView {
    fun showQuestions(questionsEnabled: Boolean, position: Long, questions: List<Question>, open: Boolean)

    fun updateQuestion(item: Question, shouldSort: Boolean)

    /**
     * This can return null as well as true or false, so callers must handle all three.
     */
    fun isQuestionsEnabled(): Boolean?

    fun onTimeUpdated(position: Long)

    fun showInteraction(interactive: Boolean, position: Long, interaction: Interaction)

    fun updatePoll(poll: Poll, update: Boolean)

    fun seek(durationMs: Long)

    fun setLoading(value: Boolean)

    fun state(): LiveStream.State
}
