package o

import androidx.compose.foundation.lazy.LazyListState
import com.prirero.android.ui.livestream.model.Question

/**
 * Tells whether the list shows no items while there are questions,
 * or its last shown item is the last question
 */
class HasPendingQuestions internal constructor(
    private val delayer: LazyListState,
    private val questions: List<Question>
) : () -> Boolean {
    override fun invoke(): Boolean {
        // -1 when no items are shown, which fails the last > 0 check.
        val last = delayer.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
        // A last index of 0 never counts, so a single question only qualifies through the
        // empty-items case.
        return delayer.layoutInfo.visibleItemsInfo.isEmpty() && questions.isNotEmpty() ||
                (questions.isNotEmpty() && last > 0 && last + 1 == questions.size)
    }
}
