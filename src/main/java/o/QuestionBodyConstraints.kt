/*
 * Constrains the question row's text column. The width fills the space left between its start and
 * end links. The start goes to the given reference's end when a question is given, and to the
 * parent's start otherwise. The end, top and bottom go to the parent.
 */
package o

import com.prirero.android.ui.livestream.model.Question

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit

/**
 * Registers a listener on the scope and links its anchors; the first anchor
 * goes to the given reference when a question is set, else to the parent
 */
class QuestionBodyConstraints internal constructor(
    private val question: Question?,
    private val bounds: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // fillToConstraints sizes the width to the gap between the start and end links, for
        // example the row's width less the avatar's width.
        val drawCache = Dimension.fillToConstraints
        // The width's setter adds a task to the scope on every call, so repeated calls accumulate tasks.
        scope.width = drawCache
        
        // With no question, the border falls back to the parent start rather than the bounds end.
        val effectiveBorderColor = if (question != null) {
            // With the avatar reference as bounds, the text starts right after the avatar.
            // QuestionList always passes a non-null question, so that caller always takes this
            // branch.
            bounds.end
        } else {
            // With no question, the column spans from the parent's start.
            scope.parent.start
        }
        
        scope.start.linkTo(effectiveBorderColor)
        // The background brush always follows the parent end, whether or not a question is set.
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
