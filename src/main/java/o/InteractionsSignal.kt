/*
 * Listens for interaction signals and passes them to the presenter's view. A received map is
 * converted to an Interaction with the presenter's mapper and then shown. A reconnect instead
 * tells the view it is reconnecting.
 */
package o

import app.SignalWebSocketManager

internal class InteractionsSignal(
    private val presenter: LiveStreamPresenter,
    eventName: String,
    signalId: String
) : SignalWebSocketManager.SignalListener(eventName, signalId) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        presenter.view?.showInteraction(
            interaction = presenter.mapper.convertValue(
                signal,
                InteractionTypeReference()
            )
        )
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        // No interaction is passed here, only the reconnect flag and a 5000 delay.
        presenter.view?.showInteraction(
            isReconnecting = true,
            reconnectIn = 5000L
        )
    }
}
