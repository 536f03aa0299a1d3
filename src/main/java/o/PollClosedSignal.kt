/*
 * On a poll-closed signal, removes the presenter's voting-poll listener from its signals and
 * clears it. It then tells the view to show no poll.
 */
package o

import app.SignalWebSocketManager

internal class PollClosedSignal(
    private val presenter: LiveStreamPresenter,
    eventName: String,
    signalId: String
) : SignalWebSocketManager.SignalListener(eventName, signalId) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        presenter.votingPollSignal?.let {
            presenter.signals.removeListener(it)
        }
        // Cleared after removal so a later close finds nothing to remove.
        presenter.votingPollSignal = null
        presenter.view?.showPoll(null, false)
    }
}
