/*
 * Pairs a View and a Presenter for the landing, e-mail and password steps of login, each extending
 * its BaseContract counterpart. User input reaches the Presenter as click and text-change calls.
 * onEmailChanged carries the new value, while onTextChanged and onPasswordChanged carry none. The
 * View exposes getEmailInputValue and passwordInputValue for reading the fields. Otherwise the
 * View's calls only show texts, errors, notices, policies and the next fragment.
 */
package o

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement

/** The account login screens: the landing (magic link or manual login), the e-mail step and the password step. */
interface AccountLoginContract {

    interface View : BaseContract.View {
        // landing
        fun displayLoginManuallyText(text: String)
        fun showActivationEmailFragment(bundle: Bundle)
        fun showActivationAccountLoginFragment()

        // e-mail step
        fun displayEmailInputHint(emailInputHint: String)
        fun getEmailInputValue(): String
        fun showErrorOnEmailInputField(errorMessage: String)
        fun showExistingAccount(email: String)
        fun showNewAccount(email: String)
        fun showNoticesHtml(html: String)
        /**
         * Takes an ArrayList rather than a List, so callers must hand over that concrete type.
         */
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        // password step
        val passwordInputValue: String
        fun displayPasswordInputHint(passwordInputHint: String)
        fun displayForgotPasswordText(forgotPasswordText: String)
        fun showForgotPasswordText()
        fun hideForgotPasswordText()
        fun showErrorOnPasswordInputField(errorMessage: String)
        fun showRecoverPasswordFragment(email: String)
    }

    interface Presenter : BaseContract.Presenter {
        // landing
        fun start()
        fun onMagicLinkClick()
        fun onManualLoginClick()

        // e-mail step
        fun showInitialState()
        fun onTextChanged()
        fun onContinueClicked()
        fun onCheckCancelled()
        fun onEmailChanged(email: String)

        // password step
        fun onStart()
        fun onForgotPassword()
        fun onLoginClicked()
        fun onPasswordChanged()
    }
}
