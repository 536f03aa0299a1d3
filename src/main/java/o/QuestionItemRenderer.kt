package o

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.prirero.android.ui.livestream.model.Question

/**
 * Renders the question at the given position followed by a divider
 *
 * Source Compose form of the compiled lambda (its Composer, change flags and skipping are the compiler's again).
 */
class QuestionItemRenderer(
    private val questions: List<Question>,
    private val currentUserId: String,
    private val onDelete: (String) -> Unit,
    private val parentChangedFlags: Int,
    private val palette: LiveStreamColors
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, position: Int) {
        // The position must be within questions, or this throws.
        val question = questions[position]
        QuestionList.questionItem(question, currentUserId = currentUserId, onDelete = onDelete)
        // Uses the second palette color, so the palette needs at least two entries.
        Divider(color = palette.resolveContent()[1], thickness = 0.5.dp)
    }
}
