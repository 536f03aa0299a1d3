package com.prirero.android

import android.content.Intent
import android.os.Bundle

import shared.DestinationAction

internal class PrireRoActivityNavArgs(private val intent: Intent) : DestinationAction {
    override fun getActionId(): Int {
        return intent.getIntExtra("NAV_DIRECTIONS_ID", -1)
    }

    override fun getArguments(): Bundle? {
        return intent.getBundleExtra("NAV_DIRECTIONS_BUNDLE")
    }
}
