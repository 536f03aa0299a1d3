package com.prirero.android.appreload.receivers

import android.content.Intent
import com.prirero.android.appreload.BaseAppReloadReceiver

/** A reload receiver that only says "reload", whatever fired. */
abstract class SimpleAppReloadReceiver : BaseAppReloadReceiver() {
    abstract fun onReloadTriggered()

    override fun handleReloadIntent(intent: Intent) = onReloadTriggered()
}
