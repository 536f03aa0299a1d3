package o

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
    private val palette: AppColors
) : (ListItemsScope) -> Unit {

    override fun invoke(scope: ListItemsScope) {
        // The renderer captures the list, so the builder must be recreated when the questions
        // change.
        val itemContent = QuestionItemRenderer(questions, currentUserId, onDelete, parentChangedFlags, palette)
        // The item content is wrapped in a tracked lambda with a fixed key
        val trackedContent = TrackedLambda(-632812321, true)
        trackedContent.update(itemContent)
        // The second argument yields the question id and the third always yields null.
        scope.items(
            questions.size,
            IndexedItemMapper(QuestionIdExtractor, questions),
            IndexedItemKeyMapper(NullItemMapper, questions),
            trackedContent
        )
    }
}
