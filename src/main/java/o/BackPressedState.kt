/*
 * Holds the overlay-open flag as Compose state, so reads recompose when it changes; only the
 * Boolean is saved across restore.
 */
package o

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver

/** The live screen's back state: whether an overlay (a sheet, a menu) is open and takes the next back press. */
class BackPressedState(val overlayVisible: MutableState<Boolean>) {
    companion object {
        /**
         * New state starts with no overlay open.
         */
        fun create(): BackPressedState = BackPressedState(mutableStateOf(false))

        /** Keeps the overlay flag across saved-state restore. */
        val Saver: Saver<BackPressedState, Boolean> = Saver(
            save = { it.overlayVisible.value },
            restore = { BackPressedState(mutableStateOf(it)) }
        )
    }
}
