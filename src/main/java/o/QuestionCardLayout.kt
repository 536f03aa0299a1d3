/*
 * A ConstraintLayout that clips its children to the outline of its background. Content such as
 * images then follows the background's shape, for example rounded corners, instead of the view's
 * rectangular bounds.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout

/** The live stream's highlighted-question card (root of view_highlighted_question_card): a ConstraintLayout clipped to its background's outline. */
class QuestionCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        // The BACKGROUND provider takes the outline from the background drawable; clipping needs
        // that outline to have a shape.
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = true
    }
}
