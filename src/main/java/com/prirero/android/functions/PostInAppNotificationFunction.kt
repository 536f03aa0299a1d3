/*
 * Turns the function parameters into InAppNotificationParams and publishes the same notification
 * two ways: as an event on the InAppNotifications bus and as a local broadcast intent.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.appreload.intents.InAppNotificationIntent

import shared.InAppNotificationEvent
import shared.InAppNotifications
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import common.ServiceLocator

internal open class PostInAppNotificationFunction : UIPrireRoFunction() {

    override fun execute(fragment: Fragment) {
        // Returns silently when the parameters cannot be converted.
        val params = getParameters(InAppNotificationParams::class.java) ?: return
        // A missing name throws NullPointerException here, before anything is published.
        val name = params.name!!
        val notificationData = params.notificationData

        // tryEmit does not suspend and its Boolean result is ignored. The bus gets an empty map
        // for missing data, while the broadcast below gets the possibly null value.
        InAppNotifications.bus()
            .events
            .tryEmit(InAppNotificationEvent(name, notificationData ?: mapOf()))

        LocalBroadcastManager.getInstance(ServiceLocator.context)
            .sendBroadcast(InAppNotificationIntent(name, notificationData))
    }

    /**
     * Jackson fills name from the JSON key "name" and notificationData from the key "data".
     */
    class InAppNotificationParams {
        @JsonProperty("name")
        var name: String? = null

        @JsonProperty("data")
        var notificationData: LinkedHashMap<String, Any>? = null
    }

    companion object {
        private const val TAG = "PostInAppNotificationFunction"
    }
}
