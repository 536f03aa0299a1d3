/*
 * Keeps one OkHttp web socket to the active event's server and hands incoming signals to listeners
 * grouped by signal type. connect builds an authenticated request from the active event, opens the
 * socket with an inner SocketListener, sends any pending signal, registers every known type and
 * adds the in-app notification listener. addListener and removeListener keep the type-to-listeners
 * map and send register or unregister messages when a type gains its first listener or loses its
 * last one. SocketListener answers primus pings and parses JSON signals for the matching
 * listeners. After a failure it waits, reconnects and sets reconnect, so that the next open runs
 * reconnection scripts and notifies every listener.
 */
package app

import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.RegisterToSignalMessage
import com.prirero.android.utils.websockets.model.SendSignalMessage
import com.prirero.android.utils.websockets.model.UnregisterFromSignalMessage

import java.io.IOException

import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

class SignalWebSocketManager private constructor(
    private val session: core.EventRepository,
) {

    /**
     * Both callbacks do nothing by default. A listener's identity is the pair of listenerId and
     * signalType, so addListener treats another instance with the same pair as a duplicate.
     */
    open class SignalListener(
        var listenerId: String,
        var signalType: String,
    ) {
        open fun onSignalReceived(signal: Map<String, Any>) {
        }

        open fun onSignalReconnected() {
        }

        override fun toString(): String {
            return "AppWebSocketListener(" +
                    "listenerId='$listenerId', signalType='$signalType')"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SignalListener) return false

            if (listenerId != other.listenerId) return false
            if (signalType != other.signalType) return false

            return true
        }

        /**
         * Mixes the same two fields as equals with multiplier 31, so listeners that are equal also
         * hash alike.
         */
        override fun hashCode(): Int {
            var result = listenerId.hashCode()
            result = 31 * result + signalType.hashCode()
            return result
        }
    }

    /**
     * Null until connect runs with an active event, and null again after disconnect. sendSignal
     * uses null to decide whether it must connect first.
     */
    var webSocket: WebSocket? = null
        private set

    /**
     * Written only by SocketListener callbacks. onFailure reads it after its sleep and skips
     * reconnecting if a socket opened in the meantime.
     */
    private var isOpen = false

    /**
     * Set when sendSignal or the failure retry creates a socket, and cleared by the next onOpen,
     * which then runs the reconnect scripts. A direct connect() call leaves it unchanged.
     */
    var reconnect = false

    /**
     * Created once, on the first connect with an active event, and re-added on each later connect.
     * From then on addListener returns early because the listener is already present.
     */
    private var signalListener: SignalListener? = null

    /**
     * A type keeps its key with an empty list after its last listener is removed, and connect and
     * disconnect still iterate that key.
     */
    private val signalListeners = hashMapOf<String, MutableList<SignalListener>>()
    /**
     * When a reconnecting socket opens, the appScriptPath of each value is run with eventType
     * "reconnected".
     */
    val reconnectedEvents = hashMapOf<String, ReconnectedSignalEvent>()

    /**
     * For an event pid of 42, the listener gets the id showInAppNotification_42 and the type
     * notifications/showInAppNotification/42.
     */
    private val showInAppNotificationKeyFormat = "showInAppNotification_%s"
    private val showInAppNotificationPathFormat = "notifications/showInAppNotification/%s"

    constructor() : this(Injector.eventRepository())

    /**
     * Does nothing when no event is active. A non-null signal is sent right after the socket is
     * created; OkHttp queues outgoing messages until the socket opens.
     */
    fun connect(signal: Map<String, Any>?) {
        if (session.activeEvent != null) {
            val event = session.activeEvent!!
            // The web socket URL for the event is obtained through a reflective call
            val url = try {
                (ReflectionHelper.loadClass(
                    TextUtils.indexOf("", "", 0),
                    32 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    (6565 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar()
                ) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", PrireRoEvent::class.java)
                    .invoke(null, event) as String
            } catch (e: Throwable) {
                // Reflection wraps the callee's exception, so it is unwrapped to let callers see
                // the real failure. The class lookup itself throws while its stripped table is empty
                // (ReflectionHelper): the socket then opens on the event's node URL.
                if (e is IllegalStateException) event.nodeUrl else throw e.cause ?: e
            }
            // The event's authKey is sent as the x-auth-token header.
            val accessToken = event.authKey
            val request = Request.Builder()
                .url(url)
                .addHeader("x-auth-token", accessToken)
                .build()
            // The socket is assigned before the pending signal is sent, so that sendSignal finds a
            // socket and sends directly instead of calling connect again.
            webSocket = Injector.okHttpClient().newWebSocket(request, SocketListener())

            if (signal != null) {
                sendSignal(signal)
            }

            // Registers every type already in the map, so listeners added before a disconnect or
            // failure keep receiving signals on the new socket.
            signalListeners.keys.forEach { signalType -> webSocket?.send(RegisterToSignalMessage(signalType).toString()) }

            if (signalListener == null) {
                val window = event.pid
                val key = String.format(showInAppNotificationKeyFormat, window)
                val path = String.format(showInAppNotificationPathFormat, window)
                signalListener = InAppNotificationListener(
                    key,
                    path
                )
            }
            // addListener also sends a register message, but only when the listener's type had no
            // listeners, so this must run after the socket is set.
            addListener(signalListener!!)
        }
    }

    /**
     * @param reason is expected to be the reason for the close
     */
    fun disconnect(reason: String?) {
        // Unregisters every known type and then closes with normal closure code 1000. The
        // listeners stay in the map, so a later connect registers them again.
        signalListeners.keys.forEach { signalType -> webSocket?.send(UnregisterFromSignalMessage(signalType).toString()) }

        webSocket?.close(1000, reason)
        // Clearing the socket makes the next sendSignal connect again.
        webSocket = null
    }

    /**
     * A signal without a type throws IllegalStateException. Without a socket it connects, and
     * connect sends the signal itself. With no active event no socket is made, the signal is not
     * sent and reconnect stays false.
     */
    fun sendSignal(signal: Map<String, Any>) {
        if (signal["type"] == null) {
            error("A signal needs to have a type")
        } else if (webSocket == null) {
            connect(signal)
            if (webSocket != null) {
                reconnect = true
            }
        } else {
            webSocket?.send(SendSignalMessage(signal).toString())
        }
    }

    /**
     * While webSocket is null, this and sendUnregister send nothing, but the callers still update
     * the listener map.
     */
    private fun sendRegister(message: RegisterToSignalMessage) {
        AppLog.d("AppWebSocketListener sendRegisterToSignal: $message")
        webSocket?.send(message.toString())
    }

    private fun sendUnregister(message: UnregisterFromSignalMessage) {
        AppLog.d("AppWebSocketListener sendUnregisterToSignal: $message")
        webSocket?.send(message.toString())
    }

    /**
     * Register to receive signals from the server of the type specified in the [SignalListener].
     * When a signal of the specified type is received the method [SignalListener.onSignalReceived]
     * will be called.
     *
     * Additionally, if the specified signal type was not previously registered, then a
     * [RegisterToSignalMessage] will be sent over the web socket.
     */
    fun addListener(listener: SignalListener?) {
        if (listener == null) return

        AppLog.d("AppWebSocketListener add: $listener")

        // A new type gets a fresh list, which is stored below. A known type returns its existing
        // list, so += already changes the map.
        val listeners = signalListeners.getOrDefault(listener.signalType, mutableListOf())
        if (listeners.contains(listener)) return // Prevent duplicates
        // This is also true for a type whose list was emptied by removeListener, so the register
        // message is sent again for it.
        val wasEmpty = listeners.isEmpty()
        listeners += listener
        signalListeners[listener.signalType] = listeners

        if (wasEmpty) {
            sendRegister(RegisterToSignalMessage(listener.signalType))
        }
    }

    /**
     * Remove a [SignalListener] which is receiving signals for a given signal type. If there are
     * no more listeners for the specific type, then an [UnregisterFromSignalMessage] is sent over
     * the web socket.
     */
    fun removeListener(listener: SignalListener?) {
        if (listener == null) return

        AppLog.d("AppWebSocketListener remove: $listener")

        val listeners = signalListeners.getOrDefault(listener.signalType, mutableListOf())
        // Unregister is sent only when this call removed the listener and left its type empty.
        // Removing a listener that is not present sends nothing.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            sendUnregister(UnregisterFromSignalMessage(listener.signalType))
        }
        // Writes the list back, so even a type that was never seen gets an empty entry.
        signalListeners[listener.signalType] = listeners
    }


    /**
     * This is an inner class, so its callbacks read and write the manager's flags, socket and
     * listener map.
     */
    inner class SocketListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            isOpen = true
            AppLog.v("PrireRoWebSocketListener#onOpen()")
            if (reconnect) {
                reconnect = false
                reconnectedEvents.values.forEach { reconnectEvent ->
                    val action = AppScriptInfo(
                        jsPath = reconnectEvent.appScriptPath,
                        params = mapOf("eventType" to "reconnected")
                    )
                    // Each script runs in its own try, so one failing script does not stop the
                    // others or the listener callbacks.
                    try {
                        Injector.appScriptsExecutor().executeAppScript(action)
                    } catch (e: Exception) {
                        AppLog.e(e)
                    }
                }
                signalListeners.forEach { (_, listeners) ->
                    listeners.forEach { listener ->
                        listener.onSignalReconnected()
                    }
                }
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            AppLog.v("PrireRoWebSocketListener#onMessage($webSocket, $text)")
            // A ping is echoed with every "ping" replaced by "pong", so "primus::ping::5" goes
            // back as "primus::pong::5", and it is not parsed as a signal.
            if (text.contains("primus::ping")) {
                AppLog.v("Send pong response to primus")
                webSocket.send(text.replace("ping", "pong"))
                return
            }
            try {
                val mapper = ObjectMapperFactory.getObjectMapper()
                val type = MessageTypeReference()
                val messageMap = mapper.readValue(text, type)
                // A message without a signal key is ignored. A signal with no type maps to the
                // empty type, which reaches listeners only if some listener registered that type.
                val signal = messageMap["signal"]
                if (signal != null) {
                    val signalMap = mapper.convertValue(signal, SignalTypeReference())
                    val signalType = signalMap["type"]?.toString() ?: ""
                    signalListeners[signalType]?.forEach { it.onSignalReceived(signalMap) }
                }
            } catch (ex: IOException) {
                // A readValue parse error is an IOException, so bad JSON is logged and dropped.
                AppLog.w("Unable to get signal for websocket message")
            }
        }

        /**
         * Binary frames are only logged.
         */
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            AppLog.v("PrireRoWebSocketListener#onMessage(WebSocket, ByteString)")
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            AppLog.v("PrireRoWebSocketListener#onClosing()")
            isOpen = false
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            AppLog.v("PrireRoWebSocketListener#onClosed()")
            isOpen = false
        }

        /**
         * Sleeps reconnectDelay on the callback's thread, then reconnects unless isOpen became
         * true meanwhile. connect replaces webSocket and re-registers all types. If the sleep is
         * interrupted, no reconnect is tried.
         */
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            isOpen = false
            AppLog.e(t)
            try {
                Thread.sleep(reconnectDelay().toLong())
                if (!isOpen) {
                    connect(null)
                    if (this@SignalWebSocketManager.webSocket != null) {
                        reconnect = true
                    }
                }
            } catch (e: InterruptedException) {
                // No need for any special handling
            }
        }
    }

    companion object {
        /**
         * Delay in milliseconds: 10 * 1000 = 10000 ms.
         */
        fun reconnectDelay(): Int {
            return 10 * 1000
        }
    }
}

/**
 * Created on first use and shared by every webSocketManager() call.
 */
private val signalWebSocketManager by lazy { SignalWebSocketManager() }

/** The app's signal web socket, as the service locator's member. */
fun common.ServiceLocator.webSocketManager(): SignalWebSocketManager = signalWebSocketManager
