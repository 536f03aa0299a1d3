package o

/** Signals of a live stream; Listener is the signal web socket's listener (SignalWebSocketManager.SignalListener) as the live views name it. */
object StreamSignals {
    open class Listener(
        var listenerId: String,
        var signalType: String,
    ) {
        open fun onSignalReceived(signal: Map<String, Any>) {
        }
    }
}
