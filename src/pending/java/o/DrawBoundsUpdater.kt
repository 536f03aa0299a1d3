package o

import kotlin.Unit

/**
 * Links the scope's anchors to the parent and, for the second one, to the given reference
 */
class DrawBoundsUpdater internal constructor(
    private val bounds: LayoutRefs.DrawBounds
) : (AnchorScope) -> Unit {
    override fun invoke(scope: AnchorScope) {
        // The border brush follows the parent start and the background brush follows the given
        // bounds start.
        AnchorScope.DrawHelper.setStrokeColor(scope.borderBrush, scope.parent.start)
        AnchorScope.DrawHelper.setStrokeColor(scope.backgroundBrush, bounds.start)
        // Vertically the size and stroke width stay pinned to the parent's top and bottom.
        AnchorScope.VerticalHelper.link(scope.size, scope.parent.top)
        AnchorScope.VerticalHelper.link(scope.strokeWidth, scope.parent.bottom)
    }
}
