/*
 * Shows a short snackbar, without an action label, carrying the fragment's translation of the
 * message key.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import common.MessageKey

internal class ShowSnackbarAction(
    private val holder: ScaffoldState,
    private val fragment: SpotManMenuComposeFragment,
    private val messageKey: MessageKey
) {
    /**
     * Suspends until the snackbar is dismissed, so it must run inside a coroutine.
     */
    suspend fun run() {
        holder.snackbarHostState.showSnackbar(fragment.trHelper.translate(messageKey.tr), null, SnackbarDuration.Short)
    }
}
