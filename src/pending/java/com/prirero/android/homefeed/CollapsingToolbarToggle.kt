package com.prirero.android.homefeed

import o.NavDocQueue
import common.ValueChangeEvent

internal class CollapsingToolbarToggle(private val flag: NavDocQueue<Boolean>) : (ValueChangeEvent) -> Unit {
    /**
     * The new flag value is taken from the change event and forwarded unchanged.
     */
    override fun invoke(event: ValueChangeEvent) = HomeFeedComposeFragment.updateToolbarFlag(flag, event.value)
}
