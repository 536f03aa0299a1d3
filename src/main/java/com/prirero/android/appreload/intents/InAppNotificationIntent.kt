/*
 * Builds an intent with its own fixed action outside ACTION_PREFIX, so the reload filters never
 * match it. Null data becomes an empty map, so the data extra is always present.
 */
package com.prirero.android.appreload.intents

import android.content.Intent

/** The local broadcast of a named in-app notification and its data (from a push or the postinappnotification function). */
class InAppNotificationIntent(name: String, data: Map<String, Any>?) : Intent(ACTION) {

    init {
        putExtra(EXTRA_NAME, name)
        putExtra(EXTRA_DATA, HashMap(data ?: emptyMap()))
    }

    companion object {
        const val ACTION = "com.prirero.android.appreload.IN_APP_NOTIFICATION"
        const val EXTRA_NAME = "notification_name"
        const val EXTRA_DATA = "notification_data"
    }
}
