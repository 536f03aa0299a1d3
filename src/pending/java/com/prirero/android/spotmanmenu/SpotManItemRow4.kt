package com.prirero.android.spotmanmenu

import kotlin.jvm.internal.Lambda
import shared.NavigationHelper
import shared.SpotManItem

class SpotManItemRow4(
    private val dropped: SpotManItem,
    private val fragment: SpotManMenuComposeFragment,
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Passes null as the second navigation argument; the destination comes from the item's events
     * and name.
     */
    override fun invoke() {
        NavigationHelper.navigate(dropped.events, null,
            dropped.name, fragment.context)
    }
}
