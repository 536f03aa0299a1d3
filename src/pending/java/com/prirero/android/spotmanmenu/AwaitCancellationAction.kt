package com.prirero.android.spotmanmenu

import kotlinx.coroutines.awaitCancellation

/**
 * Never returns normally; it suspends until the caller's job is cancelled, then throws
 * CancellationException.
 */
internal class AwaitCancellationAction {
    suspend fun run() = awaitCancellation()
}
