package o

import com.prirero.android.ui.livestream.model.Question

import kotlin.Unit

/**
 * Registers a listener on the scope and links its anchors; the first anchor
 * goes to the given reference when a question is set, else to the parent
 */
class DrawWithCacheUpdater internal constructor(
    private val question: Question?,
    private val bounds: LayoutRefs.DrawBounds
) : (AnchorScope) -> Unit {
    override fun invoke(scope: AnchorScope) {
        val drawCache = DrawCacheState.instance()
        // A new listener is added on every call, so repeated calls accumulate listeners.
        scope.listeners.add(DrawCacheListener(scope , drawCache))
        
        // With no question, the border falls back to the parent start rather than the bounds end.
        val effectiveBorderColor = if (question != null) {
            bounds.end
        } else {
            scope.parent.start
        }
        
        AnchorScope.DrawHelper.setStrokeColor(scope.borderBrush, effectiveBorderColor)
        // The background brush always follows the parent end, whether or not a question is set.
        AnchorScope.DrawHelper.setStrokeColor(scope.backgroundBrush, scope.parent.end)
        AnchorScope.VerticalHelper.link(scope.size, scope.parent.top)
        AnchorScope.VerticalHelper.link(scope.strokeWidth, scope.parent.bottom)
    }
}
