/*
 * Runs callback.dispatch with the stored listener when run, and supplies a composable whose
 * content is laid out by StackMeasurePolicy, stacking every child at the origin.
 */
package o

import androidx.compose.runtime.Composable

class CallbackRunnable(
    @JvmField val pointerSlopListener: PointerSlopState.Listener,
    @JvmField val callback: CallbackHost.Callback
) : Runnable {
    override fun run() {
        callback.dispatch(pointerSlopListener)
    }

    companion object {
        @JvmStatic
        @Composable
        fun DragContent(modifier: FocusModifier = FocusModifier.Default, content: @Composable () -> Unit) {
            Layout(content = content, modifier = modifier, measurePolicy = StackMeasurePolicy)
        }
    }
}
