/*
 * Runs one webview request against the shared websocket manager, choosing the action by the "name"
 * parameter: it adds or removes a signal listener, adds or removes a reconnected-event entry, or
 * sends a signal. Added signal listeners pass each received signal on as a "webview:notify"
 * broadcast. Each branch returns quietly when a parameter it needs is missing. Any exception is
 * logged, not thrown.
 */
package com.prirero.android.functions

import android.content.Intent
import androidx.fragment.app.Fragment
import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.SignalEventType
import common.AppServices
import common.ErrorLogger
import app.SignalWebSocketManager.SignalListener
import app.webSocketManager

class SignalFunction : PrireRoFunction() {

    private var sendSignalKey = "sendSignal"
    private var removeEventListenerKey = "removeEventListener"
    private var addEventListenerKey = "addEventListener"
    private var removeSignalListenerKey = "removeSignalListener"
    private var addSignalListenerKey = "addSignalListener"

    private var signalKey = "signal"
    private var typeKey = "type"
    private var listenerIdKey = "listenerId"
    private var nameKey = "name"

    override fun execute(mFrg: Fragment) {

        val signalBus = AppServices.webSocketManager()

        try {
            // Null parameters become an empty map, so every lookup is null and no branch runs.
            val parameters = parameters ?: emptyMap()

            val type = parameters.get(typeKey) as? String
            val listenerId = parameters.get(listenerIdKey) as? String
            val signal = parameters.get(signalKey) as? Map<String, Any>
            // Left untyped: a value that is not a String never equals any of the keys, so nothing
            // happens.
            val service = parameters.get(nameKey)

            if (service == addSignalListenerKey) {
                type ?: return
                listenerId ?: return
                signalBus.addListener(object : SignalListener(listenerId, type) {
                    override fun onSignalReceived(signal: Map<String, Any>) {
                        // The base handling runs first, then the signal is forwarded.
                        super.onSignalReceived(signal)
                        val intent = Intent("webview:notify")
                        val params = HashMap<String, Any>()
                        params[signalKey] = signal
                        params[listenerIdKey] = listenerId
                        // The extra is one map holding the signal under "signal" and the listener
                        // id under "listenerId", so the receiver can tell which listener fired.
                        intent.putExtra("webview:data", params)
                        AppServices.broadcaster().sendBroadcast(intent)
                    }
                })
            } else if (service == removeSignalListenerKey) {
                type ?: return
                listenerId ?: return
                // A new listener is built from the same id and type for removal.
                signalBus.removeListener(object : SignalListener(listenerId, type) {
                })
            } else if (service == addEventListenerKey) {
                type ?: return
                listenerId ?: return
                val eventType = SignalEventType.fromString(type)
                // Event types other than RECONNECTED are ignored.
                if (eventType == SignalEventType.RECONNECTED) {
                    // The key joins type and id: type "reconnected" with id "a1" gives
                    // "reconnecteda1". Adding the same pair again replaces the entry, and removal
                    // below builds the same key.
                    signalBus.reconnectedEvents[type + listenerId] = ReconnectedSignalEvent(listenerId)
                }
            } else if (service == removeEventListenerKey) {
                type ?: return
                listenerId ?: return
                val eventType = SignalEventType.fromString(type)
                if (eventType.type == "reconnected") {
                    signalBus.reconnectedEvents.remove(type + listenerId)
                }
            } else if (service == sendSignalKey) {
                signal ?: return
                signalBus.sendSignal(signal)
            }
        } catch (exception: Exception) {
            ErrorLogger.logException(exception)
        }
    }

}
