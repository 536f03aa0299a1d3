package o

import androidx.compose.foundation.lazy.LazyListState
import com.prirero.android.ui.livestream.model.Question

class QuestionCountDelayJob internal constructor(
    private val delayer: LazyListState,
    private val questions: List<Question>
){
    /**
     * Scrolls the question list to the item at the question count (its first item for an empty list).
     */
    suspend fun invokeSuspend() {
        delayer.scrollToItem(questions.size)
    }
}
