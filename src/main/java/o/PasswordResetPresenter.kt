/*
 * Drives the password-reset screen through its view. start puts the view in a ready state with the
 * prefilled email and translated texts, and each input change toggles the button. A click checks
 * connectivity, then the email format, then hides the button, shows progress and calls the
 * inherited resetPassword with the field's value and the stored code. The two overridden outcome
 * callbacks both restore progress and button; success passes a bundle of translated confirmation
 * texts to the view, and failure shows a toast.
 */
package o

import android.os.Bundle
import android.util.Patterns
import com.prirero.android.models.ActivationInfo

/**
 * Presenter for the password-reset screen: prefills the given email, validates input on click, and
 * requests a reset email for the stored code.
 */
class PasswordResetPresenter private constructor(
    private val email: String,
    private val code: String,
    private val view: PasswordResetContract.View,
    emailType: EmailProvider,
) : BasePresenter(view, emailType), PasswordResetContract.Presenter {
    /**
     * Labels come from the AccountLogin activation type; each use falls back to a fixed
     * translation key when that label is null.
     */
    private val activationType = activationTypeFor(ActivationInfo.Type.AccountLogin.id)

    /**
     * This form supplies a new EmailProvider to BasePresenter for each presenter.
     */
    constructor(email: String, code: String, view: PasswordResetContract.View) : this(
        email,
        code,
        view,
        EmailProvider(),
    )

    /**
     * Initial state: progress hidden, button shown and enabled, email field prefilled, so the
     * button starts usable even before any input change.
     */
    override fun start() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        // The constructor email is used only here and in the success bundle.
        view.setEmailInputValue(email)
        // Title and description use fixed keys; only the button label comes from the activation
        // type.
        view.displayTitleText(translate("account.account_reset_password.title"))
        view.displayDescriptionText(translate("account.account_reset_password.subtitle"))
        view.displayEmailInputHint(translate("activation.account_login_screen.email_placeholder"))
        // Fall back to the default continue label key if none is set
        view.displayButtonText(translate(activationType.continueLabel
            ?: "instantiation.continue_button_title"))
    }

    /**
     * Only blank input disables the button; format checking is deferred to the click.
     */
    override fun onEmailInputChanged(value: String) {
        // isNotBlank treats whitespace as empty: "  " disables the button, while " a" enables it.
        if (value.isNotBlank()) {
            view.enableButton()
        } else {
            // Disabling does not hide the button; it stays visible but unusable until non-blank
            // input arrives.
            view.disableButton()
        }
    }

    /**
     * Connectivity is checked first, so an offline click shows the dialog and never validates or
     * sends a request.
     */
    override fun onButtonClicked() {
        // perform basic form (email) validations
        if (isOnline()) {
            val emailInputValue = view.getEmailInputValue()
            // An address rejected by the platform email pattern only shows a field error; the
            // button and progress bar stay as they are.
            if (!Patterns.EMAIL_ADDRESS.matcher(emailInputValue).matches()) {
                view.showErrorOnEmailInputField(translate("account.email.invalid"))
            } else {
                // The button is hidden before the request so it cannot be pressed again while the
                // reset is in flight.
                view.hideButton()
                // Progress replaces the hidden button until an outcome callback restores both.
                view.showProgressBar()
                // The field is read again here; the value sent is whatever the field holds now,
                // not the constructor email.
                resetPassword(view.getEmailInputValue(), code)
            }
        } else {
            view.showNoInternetDialog()
        }
    }

    /**
     * Restores the button before handing off, so returning to this screen leaves it usable.
     */
    override fun onResetPasswordSucceeded() {
        view.hideProgressBar()
        view.showButton()

        // Each text is translated before it is stored, so the bundle carries final display strings
        // rather than keys.
        val bundle = Bundle()

        bundle.putString(
            "title",
            translate(activationType.passwordResetConfirmationTitle
                ?: "activation.account_login_screen.password_reset.confirmation_title")
        )
        bundle.putString(
            "message",
            translate(activationType.passwordResetConfirmationText
                ?: "activation.account_login_screen.password_reset.confirmation_text")
        )
        // The confirmation shows the constructor email, which may differ from the address actually
        // submitted if the user edited the field.
        bundle.putString("user_email", email)
        bundle.putString(
            "button_text",
            translate(activationType.passwordResetConfirmationOpenEmailButton
                ?: "activation.account_login_screen.password_reset.confirmation_open_email_button")
        )
        bundle.putString(
            "question_text",
            translate(activationType.passwordResetConfirmationSecondaryText
                ?: "activation.account_login_screen.password_reset.confirmation_secondary_text")
        )
        bundle.putString(
            "resend_text",
            translate(activationType.passwordResetConfirmationSecondaryButtonTitle
                ?: "activation.account_login_screen.password_reset.confirmation_secondary_button_title")
        )
        // Marks the shared success screen as the password-recovery variant.
        bundle.putBoolean("is_recover_password", true)

        view.showRecoverSuccess(bundle)
    }

    /**
     * Failure restores the same button state as success so the user can retry.
     */
    override fun onResetPasswordFailed() {
        view.hideProgressBar()
        view.showButton()

        // This message is a literal and is not passed through translate.
        view.showToastMessage("Error, check your email and try again :(")
    }
}
