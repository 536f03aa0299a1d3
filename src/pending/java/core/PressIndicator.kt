/*
 * Draws a filled press indicator whose color is scaled by an alpha read from a shared list state,
 * optionally clipped to the drawing bounds. Subclasses supply bind and update. draw needs state to
 * be set, either by the secondary constructor or through the public field.
 */
package core

import core.AnimateValue.AnimateValueWrite
import kotlinx.coroutines.CoroutineScope

abstract class PressIndicator internal constructor() : PropertyAccess {
    @JvmField
    var state: HorizontalMaxWidthState? = null

    /**
     * Builds the state from the reversed flag and the policy list, while the internal constructor
     * leaves it null.
     */
    constructor(reversed: Boolean, policy: MutableListState<DefaultColumnMeasurePolicy>) : this() {
        this.state = HorizontalMaxWidthState(reversed, policy)
    }

    fun draw(
        dragHandle: DrawingScope,
        dpOffset: Float,
        constraints: Long
    ) {
        val layer: HorizontalMaxWidthState = state!!
        // A NaN offset means no explicit value was given, so it comes from endRadius with the
        // reversed flag and handle position; otherwise the offset is converted to pixels.
        val task: Float = if (dpOffset.isNaN())
            AlignDebugInspector.endRadius(dragHandle as Constraints, layer.reversed, dragHandle.handlePosition())
        else
            dragHandle.toPixels(dpOffset)
        // Alpha is the policy holder's current value; at zero or below nothing is drawn.
        val alpha: Float = ((layer.policyHolder.policy.holder as MutableListState<*>).value() as Number).toFloat()
        if (alpha > 0.0f) {
            val color: Long = ColorValue.scale(constraints, alpha)
            if (layer.reversed) {
                // Clip to the drawing bounds before drawing, then restore the canvas and its size.
                val width: Float = Size.getWidth(dragHandle.handlePosition())
                val height: Float = Size.getHeight(dragHandle.handlePosition())
                val clipOp: Int = PressGestureHelper.currentIndex()
                val magnifier: MagnifierContext = dragHandle.magnifier()
                val previousPosition: Long = magnifier.position
                magnifier.canvas().save()
                magnifier.getDrawScope().clip(0.0f, 0.0f, width, height, clipOp)
                MagnifierDraw.draw(dragHandle, color, task, 0L, 0.0f, null, null, 0, 124, null)
                magnifier.canvas().restore()
                magnifier.position = previousPosition
                return
            }
            MagnifierDraw.draw(dragHandle, color, task, 0L, 0.0f, null, null, 0, 124, null)
        }
    }

    abstract fun bind(property: AnimateValueWrite)

    abstract fun update(property: AnimateValueWrite, coroutineScope: CoroutineScope)
}
