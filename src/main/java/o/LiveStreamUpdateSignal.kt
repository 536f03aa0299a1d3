/*
 * Makes the presenter's view reload the live stream with no delay when an update signal arrives,
 * and with a 5000 delay after a reconnect.
 */
package o

import app.SignalWebSocketManager

internal class LiveStreamUpdateSignal(
    private val presenter: LiveStreamPresenter,
    eventName: String,
    signalId: String
) : SignalWebSocketManager.SignalListener(eventName, signalId) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        // The signal's contents are ignored. Any update triggers a reload.
        presenter.view?.reloadLiveStream(0L)
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        presenter.view?.reloadLiveStream(5000L)
    }
}
