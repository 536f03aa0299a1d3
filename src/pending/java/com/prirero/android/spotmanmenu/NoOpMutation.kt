package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import common.PressInteractionState

/**
 * Runs an empty block under mutate at PreventUserInput priority, then returns.
 */
internal class NoOpMutation(
    private val state: PressInteractionState
) {
    suspend fun run() {
        state.mutate(MutatePriority.PreventUserInput) { NoOpAction().run() }
    }
}
