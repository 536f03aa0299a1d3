/*
 * Handles the result of the presenter's email activation request. Success stores the returned
 * token as the presenter's pending token, restores the resend controls, shows the resend dialog
 * and starts a countdown. Failure restores the controls and logs the message.
 */
package o

import com.prirero.android.activation.data.DsEmailActivationResponse
import common.Components.EmailActivationTask as EmailActivationRequestTask
import common.Logger

class EmailActivationCallback(private val presenter: EmailActivationPresenter) : EmailActivationRequestTask() {

    override fun onSuccess(data: DsEmailActivationResponse) {
        val token = data.token!!
        presenter.tempPinToken = token

        presenter.view.hideProgressBar()
        presenter.view.showResendText()
        presenter.showResendDialog()

        // The countdown runs only for a non-empty token, yet an empty one has still replaced the
        // earlier token above.
        if (token.isNotEmpty()) {
            presenter.view.startResendCountDown(presenter.arguments?.getString("resend_text", "").orEmpty(), 120)
        }
    }

    override fun onError(e: Throwable) {
        val message = e.message
        presenter.view.hideProgressBar()
        presenter.view.showResendText()
        Logger.logError(message)
    }
}
