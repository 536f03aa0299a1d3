/*
 * Declares what a live stream screen must handle: question and interaction updates that can show a
 * reconnect delay, single question and poll updates with optional scrolling, delayed reloads, and
 * the live flag. It also queries whether poll results are visible and what the stream state is.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question

interface LiveStreamView {
    /**
     * Every parameter has a default, so a bare call passes an empty list, isReconnecting false and
     * reconnectIn 0.
     */
    fun showQuestions(isReconnecting: Boolean = false, reconnectIn: Long = 0L, questions: List<Question> = emptyList(), isAnsweredQuestionList: Boolean = false)

    fun showQuestion(question: Question?, shouldScroll: Boolean)

    /**
     * The result is nullable, so callers must handle null as well as true and false.
     */
    fun arePollResultsVisible(): Boolean?

    fun reloadLiveStream(delayMs: Long)

    fun showInteraction(isReconnecting: Boolean = false, reconnectIn: Long = 0L, interaction: Interaction? = null)

    fun showPoll(poll: Poll?, shouldScrollToPoll: Boolean)

    fun reloadPoll(delayMs: Long)

    fun setLive(isLive: Boolean)

    fun getLiveStreamState(): LiveStream.State?
}
