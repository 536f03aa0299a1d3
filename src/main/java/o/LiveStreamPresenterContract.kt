package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question

/** The live stream's signal presenter (o.LiveStreamPresenter in LiveStreamPresenter.2.kt) and the view it updates (the first commit's o.DefaultLiveStreamRepository, in LiveStreamPresenter.kt), with the members they call. */
interface LiveStreamPresenterContract {
    fun attach(view: View, liveStreamId: String)
    fun detach()
    fun setPollsEnabled(enabled: Boolean)
    fun subscribeToPollResults(executionId: String)
    fun subscribeToWordCloudResults(executionId: String)

    interface View {
        fun showPoll(poll: Poll?, shouldScrollToPoll: Boolean)
        fun showQuestion(question: Question?, shouldScroll: Boolean)
        fun showQuestions(isReconnecting: Boolean = false, reconnectIn: Long = 0L, questions: List<Question> = emptyList(), isAnsweredQuestionList: Boolean = false)
        fun showInteraction(isReconnecting: Boolean = false, reconnectIn: Long = 0L, interaction: Interaction? = null)
        fun setLive(isLive: Boolean)
        fun arePollResultsVisible(): Boolean
        fun getLiveStreamState(): LiveStream.State?
        fun reloadPoll(delayMs: Long)
        fun reloadLiveStream(delayMs: Long)
    }
}
