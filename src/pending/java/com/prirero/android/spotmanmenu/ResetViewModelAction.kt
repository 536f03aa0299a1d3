package com.prirero.android.spotmanmenu

import common.MenuEvents

/**
 * Resets the keep-alive state held by the fragment's viewModel on each invoke.
 */
internal class ResetViewModelAction(private val fragment: SpotManMenuComposeFragment) : () -> Unit {
    override fun invoke() {
        MenuEvents.KeepAlive.reset(fragment.viewModel)
    }
}
