package com.prirero.android.homefeed

import o.ActionCallback
import common.MenuActions
import common.VitalMonitors

internal class CollapsingToolbarMenuClick(
    private val onClose: ActionCallback?,
    private val monitors: VitalMonitors,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder
) : (MenuActions.MenuItemEvent) -> Unit {
    /**
     * Closes first, then reapplies whatever search query the holder currently has.
     */
    override fun invoke(event: MenuActions.MenuItemEvent) {
        onClose?.perform()
        VitalMonitors.applySearch(monitors, holder.searchQuery.value)
    }
}
