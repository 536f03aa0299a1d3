package com.prirero.android.spotmanmenu

import androidx.compose.material.SnackbarDuration
import common.HostState
import common.MessageKey

/**
 * The message is translated on every run, so it follows the fragment's current translations.
 */
internal class ShowSnackbarAction(
    private val holder: HostState.Holder,
    private val fragment: SpotManMenuComposeFragment,
    private val messageKey: MessageKey
) {
    suspend fun run() {
        // The null argument means the snackbar shows no action label.
        holder.host.showSnackbar(fragment.trHelper.translate(messageKey.tr), null, SnackbarDuration.Short)
    }
}
