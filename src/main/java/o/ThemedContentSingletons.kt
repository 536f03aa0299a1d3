/*
 * Holds one composable wrapper around ThemedContentLambda, created when the object initializes and
 * shared by every reader. @JvmStatic also exposes it as a static getter.
 */
package o

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshState

object ThemedContentSingletons {
    // Cache the final Composable
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    val content: Function4<SwipeRefreshState, Dp, Composer, Int, Unit> =
        composableLambdaInstance(-985535584, false, ThemedContentLambda) as Function4<SwipeRefreshState, Dp, Composer, Int, Unit>
}
