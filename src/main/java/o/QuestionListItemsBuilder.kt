package o

import androidx.compose.foundation.lazy.LazyListScope
import com.prirero.android.ui.livestream.model.Question

import kotlin.Unit

/**
 * Adds one item per question to the list scope, keyed by the question id
 */
class QuestionListItemsBuilder internal constructor(
    private val questions: List<Question>,
    private val currentUserId: String,
    private val onDelete: (String) -> Unit,
    private val parentChangedFlags: Int,
    private val palette: LiveStreamColors
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The renderer captures the list, so the builder must be recreated when the questions
        // change.
        val itemContent = QuestionItemRenderer(questions, currentUserId, onDelete, parentChangedFlags, palette)
        // The second argument yields the question id and the third always yields null.
        // The item content (a composable lambda: the compiler wraps it in a tracked ComposableLambda) draws the row.
        @Suppress("UNCHECKED_CAST")
        scope.items(
            questions.size,
            IndexedItemMapper(QuestionIdExtractor, questions) as (Int) -> Any,
            IndexedItemKeyMapper(NullItemMapper, questions)
        ) { position -> itemContent(this, position) }
    }
}
