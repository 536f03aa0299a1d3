/*
 * Presents the event login screen: start pushes texts and policies to the view, every input or
 * requirement change recomputes whether login is enabled, and a login click downloads the legal
 * requirements for the entered code. Downloaded policies go to a dialog whose acceptance calls
 * onPoliciesAccepted, a missing set goes straight to checkActivation, and checkActivation either
 * offers to reopen an already activated event or activates with the entered e-mail.
 */
package o

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import common.Logger
import shared.PrireRoUtils
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Drives the password-style event login screen: the login button is enabled only once email, code
 * and every legal requirement are filled in or accepted, and any event policies are shown before
 * activation.
 */
class LoginPresenter private constructor(
    val view: LoginContract.View,
    eventSettings: EmailProvider,
    private val legalRequirementsManager: LegalRequirementsManager,
) : BasePresenter(view, eventSettings),
    ActivationPageContract.Presenter {

    /**
     * Supplies a new EmailProvider and the shared legal requirements manager; the cast throws at
     * construction if that dependency has another type.
     */
    constructor(view: LoginContract.View) : this(
        view,
        EmailProvider(),
        AppDependencies.provideLegalRequirementsManager() as LegalRequirementsManager,
    )

    /**
     * Resolved once per presenter for the StandardPlus type; start reads its texts and
     * checkActivation its pax field.
     */
    val activationType = activationTypeFor(ActivationInfo.Type.StandardPlus.id)

    override fun start() {
        resetState()
        // Policies are added only when at least one requirement exists, so an empty list leaves
        // the policy area untouched.
        if (!legalRequirements.isEmpty()) {
            view.addPrireRoPolicies(legalRequirements)
        }

        with(activationType) {
            view.apply {
                // Each text falls back to a fixed localization key when the activation type leaves
                // that field null.
                displayTitleText(getAppSpecificString(title ?: "activation.event_login_screen.title"))
                displayDescriptionText(getAppSpecificString(text ?: "activation.event_login_screen.text"))
                displayEmailInputHint(getAppSpecificString(emailPlaceholder ?: "activation.event_login_screen.email_placeholder"))
                displayPasswordInputHint(getAppSpecificString(passwordPlaceholder ?: "activation.event_login_screen.password_placeholder"))
                displayButtonText(getAppSpecificString(loginButtonTitle ?: "activation.event_login_screen.login_button_title"))
                hideProgressBar()
                // Starts disabled because both inputs are empty on first display; the change
                // callbacks enable it later.
                disableButton()
                // An empty notices string is treated like a missing one, so no notices view is
                // shown.
                noticesHtml?.takeIf { it.isNotEmpty() }?.let {
                    showNoticesHtml(localizer.localizeHtml(it, activationInfo.i18n))
                }
            }
        }
    }

    override fun onRequirementsChanged() {
        updateLoginButton()
    }

    /**
     * The argument is ignored: updateLoginButton re-reads both inputs from the view, so all three
     * change callbacks behave alike.
     */
    override fun onEmailChanged(email: String) {
        updateLoginButton()
    }

    override fun onPasswordChanged(password: String) {
        updateLoginButton()
    }

    override fun onLoginClicked() {
        // Without a connection nothing is downloaded, and the button is shown again so the user
        // can retry.
        if (hasInternetConnection()) {
            view.hideButton()
            view.showProgressBar()
            onLoginStarted()
            // Read once so every callback below works on the same code, even if the field is
            // edited while the download runs.
            val passwordInputValue = view.getPasswordInputValue()

            // Requirements are looked up by brand and the short code derived from the entered
            // code; success opens the policy dialog, failure an error dialog.
            legalRequirementsManager.getLegalRequirementsForBrandAndShortCode(
                getBrand(),
                PrireRoUtils.getShortCode(passwordInputValue),
                object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                    override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                        view.showEventPolicyDialog(
                            passwordInputValue,
                            legalRequirements,
                        )
                    }

                    override fun onDownloadFailed(error: Throwable) {
                        Logger.logError(error.toString())
                        // The throwable's text goes only to the log; the dialog gets a fixed code
                        // and no extra argument.
                        view.showBackEndErrorDialog(1721, null)
                    }

                    // With no policies for this code the policy dialog is skipped and activation
                    // proceeds directly.
                    override fun onDownloadMissing() {
                        checkActivation(passwordInputValue)
                    }
                },
                "ActivationPagePresenter",
            )
        } else {
            view.showNoInternetDialog()
            view.hideProgressBar()
            view.showButton()
        }
    }

    private fun updateLoginButton() {
        // Blank-only input counts as empty, so whitespace alone never enables login.
        if (view.getEmailInputValue().isNotBlank() && view.getPasswordInputValue().isNotBlank() && allRequirementsAccepted()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    /**
     * Reached after the user accepts the policy dialog, with the code that dialog was shown for.
     */
    override fun onPoliciesAccepted(code: String) {
        checkActivation(code)
    }

    fun checkActivation(code: String) {
        // The already-activated check is a suspending repository call on the application scope,
        // and the reopen dialog or activation follows its answer.
        AppDependencies.applicationScope.launch {
            // The code is upper-cased with a fixed English locale so the lookup does not depend on
            // the device locale.
            if (AppDependencies.activationRepository().isEventAlreadyActivated(code.uppercase(Locale.ENGLISH))) {
                // A missing string becomes empty text rather than null in the dialog.
                val message = localizer.getString("instantiation.already_activated") ?: ""
                val reopenText = localizer.getString("instantiation.reopen_activated_event") ?: ""
                view.showReopenEventDialog(code, message, reopenText)
            } else {
                // Pairs the activation type's pax field with the e-mail read from the view now,
                // after the lookup, not at click time.
                NodeInfo.ActivationPlus(
                    activationType.paxField,
                    view.getEmailInputValue(),
                ).run { view.activateWithActivationPlus(code, this) }
            }
        }
    }

    /**
     * Restores the button that onLoginClicked hid, leaving the user able to retry.
     */
    override fun onActivationCancelled() {
        view.hideProgressBar()
        view.showButton()
    }
}
