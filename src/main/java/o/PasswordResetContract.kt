/*
 * Pairs the reset screen's view, which adds email-field access, a hint, a field error and a
 * success hand-off to BaseContract.View, with a presenter fed the start, input-change and click
 * events.
 */
package o

import android.os.Bundle

/** The password-reset screen (its presenter is o.PasswordResetPresenter): the e-mail the reset link is sent to. */
interface PasswordResetContract {

    interface View : BaseContract.View {
        fun setEmailInputValue(email: String)
        fun displayEmailInputHint(emailInputHint: String)
        fun getEmailInputValue(): String
        fun showErrorOnEmailInputField(errorMessage: String)
        fun showRecoverSuccess(bundle: Bundle?)
    }

    interface Presenter {
        fun start()
        fun onEmailInputChanged(value: String)
        fun onButtonClicked()
    }
}
