/*
 * Emits slot content for a swipe-refresh state and a size, skipping the work when neither argument
 * has changed. Per-argument change bits in intValue are filled in from the composer when the
 * caller left them unset.
 */
package o

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshState
import kotlin.Unit
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

object ComposableSlotLambda : Lambda<Unit>(4), Function4<SwipeRefreshState, Dp, Composer, Int, Unit> {
    override fun invoke(
        scope: SwipeRefreshState,
        density: Dp,
        composer: Composer,
        intValue: Int
    ) {
        val cmp = density
        val changedVal = intValue
        val f = cmp.value
        // The bits under 14 belong to scope; if unset, the composer is asked, marking 4 for
        // changed or 2 for the same.
        val resultChanged = if (changedVal and 14 == 0) {
            val childIndex = if (composer.changed(scope)) 4 else 2
            changedVal or childIndex
        } else {
            changedVal
        }
        val secondChanged = if (changedVal and 112 == 0) {
            // The Dp's float value is compared here, not the Dp object, and the answer is recorded
            // as 32 or 16.
            val childIndex = if (composer.changed(f)) 32 else 16
            resultChanged or childIndex
        } else {
            resultChanged
        }

        // Content is emitted unless the flags match the unchanged pattern while the composer is
        // skipping.
        if (secondChanged and 731 != 146 || !composer.skipping) {
            // Only the two argument slots' flags are forwarded to the content call.
            val childChanged = secondChanged and 14 or (secondChanged and 112)
            SlotComposables.content(
                scope,
                f,
                null,
                false,
                false,
                false,
                0L,
                0L,
                null,
                0.0f,
                false,
                0.0f,
                composer,
                childChanged,
                0,
                4092
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
