package com.prirero.android.spotmanmenu

/**
 * Returns immediately, so it can fill a suspend block that has no work to do.
 */
internal class NoOpAction {
    suspend fun run() = Unit
}
