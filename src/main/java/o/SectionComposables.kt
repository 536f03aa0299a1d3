/*
 * Exposes the shared swipe-refresh indicator composable as background. It is the same lambda
 * instance as ComposableLambda.
 */
package o

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshState

object SectionComposables {
    val background: @Composable (SwipeRefreshState, Dp) -> Unit = ComposableLambda
}
