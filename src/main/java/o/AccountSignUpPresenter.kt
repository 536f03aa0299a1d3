/*
 * Drives an account sign-up screen. onStart fills the view with translated labels, falling back to
 * fixed keys when the activation type gives none. It shows the submit button but leaves it
 * disabled. Every password, confirmation or field change reruns validateInputs, which enables the
 * button only when the inputs pass. onSignUpClick swaps the button for a progress bar and observes
 * the sign-up result. That result leads to onSignUpSuccess or onSignUpFailed, and both restore the
 * button and hide the progress bar.
 */
package o

import android.os.Bundle
import androidx.lifecycle.Observer as ListObserver
import com.bayer.ph.bayerspotme.R
import com.prirero.android.activation.account.DsAccountLoginSignUpResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import java.util.HashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import common.AppLogger as Logger
import common.ServiceLocator as AppScope

class AccountSignUpPresenter(
    private val firstName: String,
    private val email: String,
    private val view: AccountSignUpContract.View,
    executor: EmailProvider = EmailProvider(),
) : BasePresenter(view, executor), AccountSignUpContract.Presenter  {

    /**
     * Looked up once, at construction, from the AccountLogin id. Every label, notice and consent
     * decision below reads from this one value.
     */
    private val activationType =
        getActivationType(ActivationInfo.Type.AccountLogin.id)

    override fun onStart() {
        // Legal requirements are loaded and shown only when requireLegalConsent is false.
        // validateInputs checks the same flag to decide whether the requirements must all be
        // accepted.
        if (!activationType.requireLegalConsent) {
            loadLegalRequirements()
            if (legalRequirements.isNotEmpty()) {
                view.addPrireRoPolicies(legalRequirements)
            }
        }
        view.displayPasswordInputHint(
            translate(activationType.passwordLabel ?: LOCALIZE_PASSWORD)
        )
        view.displayPasswordConfirmationInputHint(
            translate(activationType.confirmPasswordLabel ?: LOCALIZE_CONFIRM_PASSWORD)
        )
        view.displayPasswordConfirmNotMatch(
            translate(activationType.hintPasswordKey ?: LOCALIZE_HINT_PASSWORD_MATCH)
        )
        view.displayButtonText(
            translate(activationType.signUpButtonTitle ?: LOCALIZE_SIGNUP_BUTTON_TITLE)
        )
        view.hideProgressBar()
        view.showButton()
        // The button starts disabled and stays so until a later validateInputs call finds the
        // inputs valid.
        view.disableButton()

        // The notices are formatted with the activation i18n data. They are shown only when the
        // HTML is non-null and non-empty.
        activationType.noticesHtml?.takeIf { it.isNotEmpty() }?.let { text ->
            view.showNoticesHtml(translator.format(text, activationInfo.i18n))
        }
    }

    override fun onRetry() {
        validateInputs()
    }

    /**
     * Because it is lazy, the same observer instance is reused for every sign-up request.
     */
    private val signUpCallback: ListObserver<NetworkResult<*>> by lazy {
        ListObserver {
            when (it) {
                is NetworkResult.Error -> {
                    Logger.logError(it.exception)
                    onSignUpFailed()
                }
                is NetworkResult.Success -> {
                    // A Success whose response has ok set to false is treated as a failure. The
                    // cast throws if data is not a DsAccountLoginSignUpResponse.
                    if ((it.data as DsAccountLoginSignUpResponse).ok) {
                        onSignUpSuccess()
                    } else {
                        onSignUpFailed()
                    }
                }
                is NetworkResult.Loading -> {
                    // Loading is only logged, because onSignUpClick has already shown the progress
                    // bar.
                    Logger.info("account sing up...")
                }
            }
        }
    }

    override fun onSignUpClick() {
        view.hideButton()
        view.showProgressBar()
        val deviceInfo = deviceInfo()
        val api = ModelRegistry.accountModel
        // The password is read from the view at click time, not taken from onPasswordChanged. The
        // result is observed with the view's lifecycle owner.
        api.signUp(
            email,
            view.passwordInputValue,
            deviceInfo,
            firstName
        ).observe(view.getLifecycleOwner(), signUpCallback)
    }

    override fun onPasswordChanged(password: String) {
        // A blank password shows the red message and skips validation, so the button keeps its
        // last enabled state.
        if(password.isBlank()) {
            view.displayPasswordDescription("The password must be at least 5 characters long", R.color.red)
        }else {
            // Short pause before handling the new password and revalidating
            AppScope.appScope.launch {
                delay(500)
                handlePassword(password)
                validateInputs()
            }
        }
    }

    private fun onSignUpSuccess() {
        trackLogin(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ok, null)
        // The bundle carries the translated confirmation texts, the email, an activation flag and
        // an empty form-values map for showActivationSuccess.
        val signUpConfirmationBundle = Bundle()
        signUpConfirmationBundle.putString(
            "title",
            translate(activationType.signUpConfirmationTitle ?: LOCALIZE_AC_SIGN_UP_CONFIRMATION_TITLE)
        )
        signUpConfirmationBundle.putString(
            "message",
            translate(activationType.signUpConfirmationText ?: LOCALIZE_AC_SIGN_UP_CONFIRMATION_TEXT)
        )
        signUpConfirmationBundle.putString(
            "button_text",
            translate(activationType.signUpConfirmationOpenEmailButton ?: LOCALIZE_AC_SIGN_UP_CONFIRMATION_OPEN_EMAIL_BUTTON)
        )
        signUpConfirmationBundle.putString(
            "question_text",
            translate(activationType.signUpConfirmationSecondaryText ?: LOCALIZE_AC_SIGN_UP_CONFIRMATION_SECONDARY_TEXT)
        )
        signUpConfirmationBundle.putString(
            "resend_text",
            translate(activationType.signUpConfirmationSecondaryButtonTitle ?: LOCALIZE_AC_SIGN_UP_CONFIRMATION_SECONDARY_BUTTON_TITLE)
        )
        signUpConfirmationBundle.putString("user_email", email)
        signUpConfirmationBundle.putBoolean("is_account_activation", true)
        signUpConfirmationBundle.putSerializable(
            "form_values_arg",
            HashMap<String, Any>()
        )
        view.showButton()
        view.hideProgressBar()
        view.showActivationSuccess(signUpConfirmationBundle)
    }

    override fun onConfirmPasswordChanged(password: String) {
        validateInputs()
    }

    private fun validateInputs() {
        // passOk is always true when consent is required. Otherwise it is true only if
        // allRequirementsAccepted returns true.
        val passOk = if (!activationType.requireLegalConsent) allRequirementsAccepted() else true
        var confirmPasswordOk = false
        val passwordValue = view.passwordInputValue
        val confirmPasswordValue = view.passwordConfirmationInputValue
        // For example, password "abc12" with confirmation "abc12" matches. A blank confirmation
        // never matches, even when the password is blank too.
        if (confirmPasswordValue.isNotBlank()  && confirmPasswordValue.contentEquals(passwordValue)) {
            confirmPasswordOk = true
            view.displayPasswordConfirmMatch(
                "Match"
            )
        } else {
            // This replaces the translated mismatch hint set in onStart with fixed text.
            view.displayPasswordConfirmNotMatch(
                "Passwords must match"
            )
        }
        // Both Booleans are already computed, so the non-short-circuit `and` changes nothing here.
        if (passOk and confirmPasswordOk) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    /**
     * Failures record a Ko login state, then show an error dialog built from fixed translation
     * keys.
     */
    private fun onSignUpFailed() {
        trackLogin(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ko, null)

        view.showErrorDialog(
            translate("account.auth_failed.title"),
            translate("account.auth_failed.text"),
            translate("account.auth_failed.button")
        )

        // The button's enabled state is left as it was, so the user can submit again.
        view.showButton()
        view.hideProgressBar()
    }

    override fun onFieldChanged(index: Int?) {
        // The field change is handled first, so validation sees its effect.
        handleField(index)
        validateInputs()
    }
    /**
     * Fallback translation keys, used when the activation type gives no label of its own.
     */
    private companion object {
        const val LOCALIZE_PASSWORD = "activation.account_login_screen.password_label"
        const val LOCALIZE_CONFIRM_PASSWORD =
            "activation.account_login_screen.confirm_password_label"
        const val LOCALIZE_HINT_PASSWORD_MATCH =
            "activation.account_login_screen.hint_password_match"
        const val LOCALIZE_SIGNUP_BUTTON_TITLE =
            "activation.account_login_screen.signup_button_title"
        const val LOCALIZE_AC_SIGN_UP_CONFIRMATION_TITLE =
            "activation.account_login_screen.sign_up_confirmation_title"
        const val LOCALIZE_AC_SIGN_UP_CONFIRMATION_TEXT =
            "activation.account_login_screen.sign_up_confirmation_text"
        const val LOCALIZE_AC_SIGN_UP_CONFIRMATION_OPEN_EMAIL_BUTTON =
            "activation.account_login_screen.sign_up_confirmation_open_email_button"
        const val LOCALIZE_AC_SIGN_UP_CONFIRMATION_SECONDARY_TEXT =
            "activation.account_login_screen.sign_up_confirmation_secondary_text"
        const val LOCALIZE_AC_SIGN_UP_CONFIRMATION_SECONDARY_BUTTON_TITLE =
            "activation.account_login_screen.sign_up_confirmation_secondary_button_title"
    }
}
