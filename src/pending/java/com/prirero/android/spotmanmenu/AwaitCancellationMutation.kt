package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import common.PressInteractionState

/**
 * The mutate call at PreventUserInput priority stays open until the calling coroutine is
 * cancelled.
 */
internal class AwaitCancellationMutation(
    private val state: PressInteractionState
) {
    suspend fun run() {
        state.mutate(MutatePriority.PreventUserInput) { AwaitCancellationAction().run() }
    }
}
