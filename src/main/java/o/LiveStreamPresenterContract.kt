package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question

/** The live stream's signal presenter (o.LiveStreamPresenter in LiveStreamPresenter.2.kt) and the view it updates, with the members they call. */
interface LiveStreamPresenterContract {
    fun attach(view: View, liveStreamId: String)
    fun detach()
    fun setPollsEnabled(enabled: Boolean)
    fun subscribeToPollResults(executionId: String)
    fun subscribeToWordCloudResults(executionId: String)

    interface View {
        fun showPoll(poll: Poll?, shouldScrollToPoll: Boolean)
        fun showQuestion(question: Question?, shouldScroll: Boolean)
        fun showQuestions(questions: List<Question>? = null, isAnsweredQuestionList: Boolean = false, isReconnecting: Boolean = false, reconnectIn: Long = 0L)
        fun showInteraction(interaction: Interaction? = null, isReconnecting: Boolean = false, reconnectIn: Long = 0L)
        fun setLive(isLive: Boolean)
        fun arePollResultsVisible(): Boolean
        fun getLiveStreamState(): LiveStream.State?
        fun reloadPoll(delayMs: Long)
        fun reloadLiveStream(delayMs: Long)
    }
}
