/*
 * One shared composable lambda with a RowScope receiver that draws nothing, for an empty actions
 * slot.
 */
package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Written from its caller (ComposableSingletons): the top bar's default actions, an empty row. */
object ContentLambdaBase {
    @JvmField
    val lambda: @Composable RowScope.() -> Unit = {}
}
