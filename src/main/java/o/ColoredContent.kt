/*
 * Gives Java callers a static draw that passes every argument, unchanged and in order, to
 * SlotComposables.content and returns its result. The trailing composer, changed, changed1 and
 * defaults values go through untouched, so their bit flags must match the parameter order
 * SlotComposables.content declares.
 */
package o

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.google.accompanist.swiperefresh.SwipeRefreshState

/** Written from its caller (ThemedContentLambda): the same compiled SwipeRefreshIndicator call as SlotComposables. */
object ColoredContent {
    @JvmStatic
    fun draw(
        state: SwipeRefreshState, refreshTriggerDistance: Float, modifier: Modifier?, fade: Boolean, scale: Boolean,
        arrowEnabled: Boolean, backgroundColor: Long, contentColor: Long, shape: Shape?, refreshingOffset: Float,
        largeIndication: Boolean, elevation: Float, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = SlotComposables.content(state, refreshTriggerDistance, modifier, fade, scale, arrowEnabled, backgroundColor,
        contentColor, shape, refreshingOffset, largeIndication, elevation, composer, changed, changed1, defaults)
}
