/*
 * A FrameLayout that inflates the highlighted-question card into itself on construction, from code
 * or XML.
 */
package ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.prirero.android.databinding.ViewHighlightedQuestionCardBinding

/** The live stream's highlighted-question card in the virtual-session layout: holds the card of view_highlighted_question_card. */
class QuestionCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        // True attaches the inflated card directly as this frame's child, so no separate addView
        // call follows.
        ViewHighlightedQuestionCardBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
