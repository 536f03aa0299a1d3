/*
 * Turns the hosting PrireRoActivity's loading flag on or off from the "enabled" parameter.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment

import com.prirero.android.PrireRoActivity

class ShowLoadingIndicatorFunction : PrireRoFunction() {
    /**
     * A detached fragment or a different activity type does nothing, and a missing or non-Boolean
     * "enabled" value turns loading off.
     */
    override fun execute(root: Fragment) {
        (root.activity as? PrireRoActivity)?.let { activity ->
            activity.isLoading = (parameters["enabled"] as? Boolean) ?: false
        }
    }
}
