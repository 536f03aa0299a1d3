/*
 * Adapts a long positional argument list to the swipe-refresh indicator. The Float distance
 * becomes Dp, and the Long colour becomes a Color or Unspecified. Every other styling argument is
 * dropped, so the indicator uses its own defaults for them.
 */
package o

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

/**
 * Written from its callers (ComposableSlotLambda, ColoredContent): accompanist's SwipeRefreshIndicator in its compiled
 * form (state, trigger, modifier, fade, scale, arrowEnabled, backgroundColor, contentColor, shape, refreshingOffset,
 * largeIndication, elevation, composer, changed, changed1, defaults). The callers pass only the state, the trigger
 * and (bit 7 of defaults clear) the content colour; the call reaches the real indicator through a composable lambda
 * invoked with the caller's composer.
 */
object SlotComposables {
    /**
     * The lambda is built once for the object. Color.Unspecified stands for no colour given, and
     * then the indicator is called without contentColor, so its default applies.
     */
    private val indicator: ComposableLambda = composableLambdaInstance(-1555165631, false,
        @Composable { state: SwipeRefreshState, trigger: Dp, contentColor: Color ->
            if (contentColor == Color.Unspecified) SwipeRefreshIndicator(state, trigger)
            else SwipeRefreshIndicator(state, trigger, contentColor = contentColor)
        })

    @JvmStatic
    fun content(
        state: SwipeRefreshState, refreshTriggerDistance: Float, modifier: Modifier?, fade: Boolean, scale: Boolean,
        arrowEnabled: Boolean, backgroundColor: Long, contentColor: Long, shape: Shape?, refreshingOffset: Float,
        largeIndication: Boolean, elevation: Float, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        // Example: defaults 128 masks to 128, which is not 0, so the colour is Unspecified;
        // defaults 0 turns contentColor's bits, taken as unsigned, into the packed Color value.
        val color = if (defaults and 128 != 0) Color.Unspecified else Color(contentColor.toULong())
        // Only the indicator's own arguments and the masked changed flags are passed; changed1 and
        // defaults stop here.
        indicator.invoke(state, Dp(refreshTriggerDistance), color, composer, changed and 126)
    }
}
