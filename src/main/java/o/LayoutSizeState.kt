/*
 * A holder for one Compose state with a measured size, starting at IntSize.Zero, so composables
 * that read it recompose when a new size is written; JvmField exposes it to Java as a plain field.
 */
package o

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.IntSize

/** Written from its caller (OverlayMeasurePolicy): the measured size an overlay layout publishes. */
object LayoutSizeState {
    class Holder {
        @JvmField
        val size: MutableState<IntSize> = mutableStateOf(IntSize.Zero)
    }
}
