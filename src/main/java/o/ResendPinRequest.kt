/*
 * Handles the public-activation resend request. Both outcomes hide the progress bar and show the
 * resend text. Success then opens the resend dialog, while failure shows the error message as a
 * toast when there is one.
 */
package o

import okhttp3.Response

class ResendPinRequest(private val presenter: EmailActivationPresenter, url: String, headers: Map<String, String>) : HttpRequestTask(url, headers) {
    override fun onSuccess(response: Response) {
        presenter.view.hideProgressBar()
        presenter.view.showResendText()
        presenter.showResendDialog()
    }

    override fun onError(throwable: Throwable) {
        presenter.view.hideProgressBar()
        presenter.view.showResendText()

        val message = throwable.message
        message?.let {
            presenter.view.showToastMessage(it)
        }
    }
}
