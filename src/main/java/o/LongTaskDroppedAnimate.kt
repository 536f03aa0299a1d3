/*
 * Assigns the given float to the Compose state, so any composables reading it recompose.
 */
package o

import androidx.compose.runtime.MutableState

internal suspend fun onLongTaskDroppedAnimate(value: Float, state: MutableState<Float>) {
    state.value = value
}
