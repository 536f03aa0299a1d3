/*
 * Presents the navigation action id and argument bundle carried as Intent extras as NavDirections.
 */
package com.prirero.android

import android.content.Intent
import android.os.Bundle

import androidx.navigation.NavDirections

internal class PrireRoActivityNavArgs(private val intent: Intent) : NavDirections {
    override val actionId: Int
        get() {
        // Returns -1 when the extra is missing; an absent bundle likewise becomes an empty Bundle.
        return intent.getIntExtra("NAV_DIRECTIONS_ID", -1)
    }

    override val arguments: Bundle
        get() {
        return intent.getBundleExtra("NAV_DIRECTIONS_BUNDLE") ?: Bundle()
    }
}
