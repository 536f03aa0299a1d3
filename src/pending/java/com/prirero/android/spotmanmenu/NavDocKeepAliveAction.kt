package com.prirero.android.spotmanmenu

import common.MenuEvents

/**
 * Suspends while keepAlive runs with the fragment's current viewModel and navDoc.
 */
internal class NavDocKeepAliveAction(private val fragment: SpotManMenuComposeFragment) {
    suspend fun run() {
        MenuEvents.KeepAlive.keepAlive(fragment.viewModel, fragment.navDoc)
    }
}
