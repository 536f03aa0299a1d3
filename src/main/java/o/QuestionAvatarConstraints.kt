/*
 * Constrains the question row's avatar. Its start goes to the parent's start and its end to the
 * body reference's start. Its top and bottom both go to the parent's, so the fixed-size avatar is
 * centred vertically at the row's left.
 */
package o

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.Unit

/**
 * Links the scope's anchors to the parent and, for the second one, to the given reference
 */
class QuestionAvatarConstraints internal constructor(
    private val bounds: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The border brush follows the parent start and the background brush follows the given
        // bounds start.
        scope.start.linkTo(scope.parent.start)
        // When the body links its start back to this avatar's end, the two references form a
        // horizontal chain.
        scope.end.linkTo(bounds.start)
        // Vertically the size and stroke width stay pinned to the parent's top and bottom.
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
