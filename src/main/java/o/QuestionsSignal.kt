/*
 * Reads the "questions" list from a signal and shows it in the view as the answered-questions
 * list. On reconnect, the view shows a reconnecting state with a 5000 delay.
 */
package o

import app.SignalWebSocketManager

internal class QuestionsSignal(
    private val presenter: LiveStreamPresenter,
    eventName: String,
    signalId: String
) : SignalWebSocketManager.SignalListener(eventName, signalId) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        // A missing or non-list "questions" entry drops the signal without touching the view.
        val questions = (signal["questions"] as? List<*>) ?: return
        presenter.view?.showQuestions(
            questions = presenter.mapper.convertValue(questions, QuestionListTypeReference()),
            isAnsweredQuestionList = true
        )
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        presenter.view?.showQuestions(
            isReconnecting = true,
            reconnectIn = 5000L
        )
    }
}
