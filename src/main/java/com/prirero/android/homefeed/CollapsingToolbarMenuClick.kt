/*
 * Keyboard action handler that runs the optional close callback, then passes the holder's current
 * search query to the view model's setSearch with true. The action scope argument is not used.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.text.KeyboardActionScope
import app.BlocksListViewModel
import o.ActionCallback

internal class CollapsingToolbarMenuClick(
    private val onClose: ActionCallback?,
    private val monitors: BlocksListViewModel,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder
) : (KeyboardActionScope) -> Unit {
    override fun invoke(event: KeyboardActionScope) {
        onClose?.onAction()
        monitors.setSearch(holder.searchQuery.value, true)
    }
}
