/*
 * Passes each boolean event, together with the given flag, to the fragment's updateToolbarFlag
 * helper.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.MutableState

internal class CollapsingToolbarToggle(private val flag: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(event: Boolean) = HomeFeedComposeFragment.updateToolbarFlag(flag, event)
}
