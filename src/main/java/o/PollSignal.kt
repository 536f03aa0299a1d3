/*
 * Handles a poll signal by converting the map to a Poll. It subscribes the presenter to results
 * matching the poll execution's type, then shows the poll and asks the view to scroll to it. On
 * reconnect the view reloads the poll after a 5000 delay.
 */
package o

import app.SignalWebSocketManager
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Type

internal class PollSignal(
    private val presenter: LiveStreamPresenter,
    eventName: String,
    signalId: String
) : SignalWebSocketManager.SignalListener(eventName, signalId) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        val poll: Poll? = presenter.mapper.convertValue(signal, PollSignalTypeReference())

        poll?.pollExecution?.apply {
            val executionId = this.id
            // Without an execution id no results subscription is made, but the poll is still
            // shown.
            if (executionId != null) {
                // Only multiple-choice and word-cloud executions get result subscriptions. Other
                // types fall through to the no-op branch.
                when (type) {
                    Type.MULTIPLE_CHOICE -> {
                        presenter.subscribeToPollResults(executionId)
                    }
                    Type.WORD_CLOUD -> {
                        presenter.subscribeToWordCloudResults(executionId)
                    }
                    else -> {
                        // noop
                    }
                }
            }
        }

        // This also runs when conversion or the execution is null, so the view can receive a null
        // poll.
        presenter.view?.showPoll(poll = poll, shouldScrollToPoll = true)
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        presenter.view?.reloadPoll(5000L)
    }
}
