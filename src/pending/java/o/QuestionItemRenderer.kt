package o

import com.prirero.android.ui.livestream.model.Question

/**
 * Renders the question at the given position followed by a divider
 */
class QuestionItemRenderer(
    private val questions: List<Question>,
    private val currentUserId: String,
    private val onDelete: (String) -> Unit,
    private val parentChangedFlags: Int,
    private val palette: AppColors
) : (ListItemScope, Int, UiComposer, Int) -> Unit {
    override fun invoke(scope: ListItemScope, position: Int, composer: UiComposer, changed: Int) {
        var dirty = changed
        // The scope bits are computed only when the caller left them unset.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        // The position bits are computed the same way, as 32 when changed and 16 when unchanged.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changedInt(position)) 32 else 16)
        }
        // Skips only when neither scope nor position changed and the composer allows skipping.
        if ((dirty and 0x2db) == 146 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            // The position must be within questions, or this throws.
            val question = questions[position]
            var questionDirty = dirty and 0xe
            // Always true, since questionDirty keeps only the low scope bits.
            if ((questionDirty and 0x70) == 0) {
                questionDirty = questionDirty or (if (composer.changed(question)) 32 else 16)
            }
            if (((questionDirty and 0x2d1) xor 0x90) == 0 && composer.skipping()) {
                composer.skipToGroupEnd()
            } else {
                QuestionList.questionItem(
                    question, false, currentUserId, null, null, onDelete, composer,
                    ((parentChangedFlags shl 3) and 0x70000) or
                        (((questionDirty shr 3) and 0xe) or ((parentChangedFlags shr 3) and 0x380)),
                    26
                )
                // Uses the second palette color, so the palette needs at least two entries.
                Separator.divider(null, palette.colors()[1].color, Dimensions.dp(0.5f), 0.0f, composer, 384, 9)
            }
        }
    }
}
