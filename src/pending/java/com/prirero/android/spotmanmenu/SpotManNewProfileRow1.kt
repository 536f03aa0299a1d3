package com.prirero.android.spotmanmenu

import kotlin.jvm.internal.Lambda
import shared.NavigationHelper
import shared.SpotManNewProfileItem

class SpotManNewProfileRow1(
    private val sent: SpotManNewProfileItem,
    private val fragment: SpotManMenuComposeFragment,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Navigates with the item's events and name, using the fragment's context.
        NavigationHelper.navigate(sent.events, null, sent.name, fragment.context)
    }
}
