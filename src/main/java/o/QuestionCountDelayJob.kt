package o

import androidx.compose.foundation.lazy.LazyListState
import com.prirero.android.ui.livestream.model.Question

class QuestionCountDelayJob internal constructor(
    private val delayer: LazyListState,
    private val questions: List<Question>
){
    /**
     * Passes the question count, so an empty list delays by zero.
     */
    suspend fun invokeSuspend() {
        delayer.animateScrollToItem(questions.size)
    }
}
