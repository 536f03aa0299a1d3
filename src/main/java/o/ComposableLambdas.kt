/*
 * Holds one shared composable lambda that wraps ComposableSlotLambda as a function of a
 * SwipeRefreshState, a Dp, the composer and change flags.
 */
package o

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshState
import kotlin.Unit
import kotlin.jvm.functions.Function4

object ComposableLambdas {
    @JvmStatic
    val slotContent: Function4<SwipeRefreshState, Dp, Composer, Int, Unit> =
        composableLambdaInstance(-985541682, false, ComposableSlotLambda) as Function4<SwipeRefreshState, Dp, Composer, Int, Unit>
}
