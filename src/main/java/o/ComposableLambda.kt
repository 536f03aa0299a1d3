/*
 * A shared composable that draws the swipe-refresh indicator for a given state and trigger
 * distance, tinted with Themer's current color. The color must be non-null, or the !! throws.
 */
package o

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.prirero.android.helpers.Themer

val ComposableLambda: @Composable (SwipeRefreshState, Dp) -> Unit =
    { scalingInfo: SwipeRefreshState, content: Dp ->
        SwipeRefreshIndicator(
            scalingInfo,
            content,
            contentColor = Color(Themer.currentColor()!!)
        )
    }
