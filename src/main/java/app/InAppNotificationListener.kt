/*
 * Forwards the map found under a received signal's "notificationPayload" key to
 * InAppNotificationDispatcher.show, and ignores signals whose payload is missing or not a map.
 */
package app

import app.SignalWebSocketManager.SignalListener

/**
 * Passes the notification payload of each received signal on to [o.InAppNotificationDispatcher].
 */
internal class InAppNotificationListener(listenerId: String, signalType: String) :
    SignalListener(listenerId, signalType) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)

        // The payload's keys are cast to String without a check.
        val notificationPayload = signal["notificationPayload"]
        (notificationPayload as? Map<*, *>)?.let { payload ->
            @Suppress("UNCHECKED_CAST")
            o.InAppNotificationDispatcher.show(payload as Map<String, Any?>)
        }
    }
}
