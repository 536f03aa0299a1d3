/*
 * Turns the back-end reply to an email activation request into one of three screens on the
 * presenter's view. In account activation mode, or when the response lists no form fields,
 * onSuccess builds a bundle of localized confirmation texts, the typed email and the response
 * token, then shows the success screen. When the response does list form fields, it passes the
 * whole response to the activation form instead. Every success path records a login, shows the
 * button and hides the progress bar before navigating. Both failure callbacks run the base class
 * handling first, then the presenter's error handler.
 */
package o

import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.tasks.BackEndTask
import com.prirero.android.utils.analytics.properties.LoginProperty
import java.io.Serializable
import common.Components.EmailActivationTask

/**
 * Handle the successful and failed callbacks from an email activation initiation against the back-end
 *
 * On success show the activation form or the email confirmation screen
 */
class ActivationEmailCallback(private val presenter: ActivationPagePresenter) : EmailActivationTask() {
    override fun onSuccess(response: DsEmailActivationResponse) {
        // Account activation takes precedence, so the response's form list is never checked on
        // this path.
        if (presenter.isAccountActivation) {
            val token = response.getToken()

            presenter.trackLogin(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ok, null)

            val extras = ActivationPagePresenter.createBundle()

            presenter.activationType.run {
                // Each text uses the activation type's own key when it is set, otherwise a fixed
                // account_login_screen key, and the chosen key is then passed through localized.
                extras.putString("title", presenter.localized(confirmationTitle ?: "activation.account_login_screen.confirmation_title"))
                extras.putString("message", presenter.localized(confirmationText ?: "activation.account_login_screen.confirmation_text"))
                extras.putString("user_email", presenter.view.getEmailInputValue())
                extras.putString("button_text", presenter.localized(confirmationOpenEmailButton ?: "activation.account_login_screen.confirmation_open_email_button"))
                extras.putString("question_text", presenter.localized(confirmationSecondaryText ?: "activation.account_login_screen.confirmation_secondary_text"))
                extras.putString("resend_text", presenter.localized(confirmationSecondaryButtonTitle ?: "activation.account_login_screen.confirmation_secondary_button_title"))
            }

            extras.putBoolean(ActivationPagePresenter.ARG_IS_ACCOUNT_ACTIVATION, true)
            extras.putString("temporary_pin_token", token)
            // On this path the form values entry is always an empty map.
            extras.putSerializable("form_values_arg", HashMap<String, Any>() as Serializable)

            presenter.view.showButton()
            presenter.view.hideProgressBar()
            presenter.view.showActivationSuccess(extras)

            return
        }

        // The standard login is tracked before the form check, so both remaining paths record it
        // exactly once.
        presenter.trackLogin(ActivationInfo.Type.Standard, LoginProperty.State.Ok, null)

        /*
         * Activation page form has to be displayed?
         */
        if (response.getForm().size > 0) {
            // At least one form field is present, so the whole response goes in as a parcelable
            // along with the typed email, and no token or confirmation texts are added.
            val email = presenter.view.getEmailInputValue()
            val extras = ActivationPagePresenter.createBundle()

            extras.putParcelable("email_activation_response_arg", response)
            extras.putSerializable("email_user_arg", email as Serializable)

            presenter.view.showButton()
            presenter.view.hideProgressBar()
            presenter.view.showActivationForm(extras)

            return
        }

        // With no form fields, the bundle matches the account path except that it falls back to
        // email_login_screen keys and sets the account flag to false.
        val token = response.getToken()

        val extras = ActivationPagePresenter.createBundle()

        presenter.activationType.run {
            extras.putString("title", presenter.localized(confirmationTitle ?: "activation.email_login_screen.confirmation_title"))
            extras.putString("message", presenter.localized(confirmationText ?: "activation.email_login_screen.confirmation_text"))
            extras.putString("user_email", presenter.view.getEmailInputValue())
            extras.putString("button_text", presenter.localized(confirmationOpenEmailButton ?: "activation.email_login_screen.confirmation_open_email_button"))
            extras.putString("question_text", presenter.localized(confirmationSecondaryText ?: "activation.email_login_screen.confirmation_secondary_text"))
            extras.putString("resend_text", presenter.localized(confirmationSecondaryButtonTitle ?: "activation.email_login_screen.confirmation_secondary_button_title"))
        }

        extras.putBoolean(ActivationPagePresenter.ARG_IS_ACCOUNT_ACTIVATION, false)
        extras.putString("temporary_pin_token", token)
        extras.putSerializable("form_values_arg", HashMap<String, Any>() as Serializable)

        presenter.view.showButton()
        presenter.view.hideProgressBar()
        presenter.view.showActivationSuccess(extras)
    }

    override fun onError(t: Throwable) {
        // A generic throwable carries no back-end exception, so the presenter's handler is given
        // null.
        super.onError(t)
        presenter.handleBackEndError(null)
    }

    override fun onBackEndError(ex: BackEndTask.BackEndException?) {
        super.onBackEndError(ex)
        // The exception passed here may itself be null, and it reaches the same handler.
        presenter.handleBackEndError(ex)
    }
}
