/*
 * Drives three account-login screens from one presenter, chosen by which constructor is used: a
 * landing that offers a magic link or manual login, an e-mail step that asks the account model
 * whether the address exists, and a password step that signs in. Network answers arrive as
 * LiveData observed on the view's lifecycle owner and are handled in lazily built observers that
 * switch on Success, Error and Loading. A successful sign-in fetches account information in a
 * coroutine and starts a session before the event list is shown. Failures bring back the hidden
 * button.
 */
package o

import android.os.Bundle
import android.util.Patterns
import androidx.arch.core.util.Function as ValueMapper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData as LiveDataMediator
import androidx.lifecycle.Observer as DataObserver
import androidx.lifecycle.Observer as ResultCallback
import androidx.lifecycle.lifecycleScope
import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.activation.account.DsPrireRoAccountExistsResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import common.AppLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The account login presenter (three files of one name, merged): the landing (magic link or manual login), the
 * e-mail step (does the account exist?) and the password step (sign in, then the account's event list).
 */
class AccountLoginPresenter private constructor(
    private val source: String,
    private val email: String,
    @JvmField val view: AccountLoginContract.View,
    dependencies: EmailProvider
) : BasePresenter(view, dependencies), AccountLoginContract.Presenter {

    /** The e-mail step; [source] is the branding the account is looked up for. */
    constructor(source: String, view: AccountLoginContract.View) :
        this(source, "", view, EmailProvider())

    /** The password step for [email]; [clientId] is the app scheme sent with the sign-in. */
    constructor(
        clientId: String,
        email: String,
        view: AccountLoginContract.View
    ) : this(clientId, email, view, EmailProvider())

    /** The landing. */
    constructor(view: AccountLoginContract.View) : this("", "", view, EmailProvider())

    /**
     * The password-step constructor stores the client id in source, so this getter just reads it
     * back; in the e-mail step the same field holds the branding.
     */
    private val clientId: String get() = source

    /**
     * Resolved once at construction for the account-login type; its nullable labels override the
     * default translation keys used below.
     */
    private val activationType = activationTypeFor(ActivationInfo.Type.AccountLogin.id)


    override fun showInitialState() {
        when {
            // Consent observing and the policy list are set up only when the activation type
            // requires legal consent; an empty requirement list shows no policies.
            activationType.requireLegalConsent -> {
                initConsentObserver()
                if (legalRequirements.isNotEmpty()) {
                    view.addPrireRoPolicies(legalRequirements)
                }
            }
        }
        view.hideProgressBar()

        view.showButton()
        // The button starts disabled and is enabled later by updateButtonState once an e-mail is
        // typed and any required consent is given.
        view.disableButton()

        // A null placeholder falls back to the default key, which is then translated like any
        // other.
        val emailPlaceholder = activationType.emailPlaceholder
            ?: "activation.account_login_screen.email_placeholder"
        view.displayEmailInputHint(translate(emailPlaceholder))
        view.displayButtonText(translate("general.continue"))

        // The notices HTML is formatted with the current activation's i18n data and shown only
        // when non-empty.
        if (!activationType.noticesHtml.isNullOrEmpty()) {
            view.showNoticesHtml(translator.format(activationType.noticesHtml!!, currentActivationInfo.i18n))
        }
    }

    override fun onTextChanged() {
        updateButtonState()
    }

    override fun onContinueClicked() {
        val email = view.getEmailInputValue()
        // Offline, only the no-internet dialog is shown; an invalid address only gets a field
        // error and leaves the button visible.
        if (Connectivity.isOnline()) {
            if (validateEmail(email)) {
                view.hideButton()
                view.showProgressBar()
                // The check uses the typed e-mail, not the constructor's email field, which is
                // empty in this step.
                val accountExists: LiveData<out NetworkResult<*>> = ModelRegistry.accountModel
                    .checkExists(email, source, requestContext())
                val mapper = EmailExistsMapper(email)
                // Maps each result to (email, result) before it reaches the observer
                val mapped = LiveDataMediator<Pair<String, NetworkResult<*>>>()
                mapped.addSource(accountExists, MappingSourceObserver(mapped,
                    ValueMapper<NetworkResult<*>, Pair<String, NetworkResult<*>>> { result -> mapper.invoke(result) }))
                mapped.observe(view.getLifecycleOwner(), existsObserver)
            }
        } else {
            view.showNoInternetDialog()
        }
    }

    override fun onCheckCancelled() {
        view.hideProgressBar()
        view.showButton()
    }

    override fun onEmailChanged(email: String) {
        updateButtonState()
    }

    private fun updateButtonState() {
        val emailEntered = view.getEmailInputValue().isNotBlank()

        // Without a consent requirement only the e-mail matters: a non-blank entry enables the
        // button, while a blank or whitespace-only one disables it.
        val consentApproved = if (activationType.requireLegalConsent) {
            allRequirementsAccepted()
        } else {
            true
        }

        if (emailEntered && consentApproved) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    private fun validateEmail(email: String): Boolean {
        // Validation uses the platform's e-mail pattern and returns false after showing the error.
        return if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // A missing translation yields an empty string as the error message.
            view.showErrorOnEmailInputField(translator.lookup("account.email.invalid") ?: "")
            false
        } else {
            true
        }
    }

    private val existsObserver: DataObserver<Pair<String, NetworkResult<*>>> by lazy {
        DataObserver<Pair<String, NetworkResult<*>>> { (email, networkResult) ->
            when (networkResult) {
                is NetworkResult.Success -> {
                    // Success data is expected to be the account-exists response; its flag picks
                    // the existing-account or new-account screen.
                    val response = networkResult.data as DsPrireRoAccountExistsResponse
                    view.hideProgressBar()
                    view.showButton()
                    if (response.exists) {
                        view.showExistingAccount(email)
                    } else {
                        view.showNewAccount(email)
                    }
                }
                is NetworkResult.Error -> {
                    // An error is only logged; the button comes back so the user can retry, with
                    // no message shown.
                    AppLogger.error(networkResult.exception)
                    view.hideProgressBar()
                    view.showButton()
                }
                is NetworkResult.Loading -> AppLogger.debug("checking account exists...")
            }
        }
    }

    /**
     * Entry point of the password step; the login button stays disabled until onPasswordChanged
     * sees a non-blank password.
     */
    override fun onStart() {
        view.disableButton()
        view.hideProgressBar()

        view.displayPasswordInputHint(
            translate(
                activationType.passwordPlaceholder
                    ?: "activation.account_login_screen.password_placeholder"
            )
        )

        view.displayButtonText(
            translate(activationType.loginButtonTitle ?: "activation.account_login_screen.login_button_title")
        )
        view.displayForgotPasswordText(
            translate(
                activationType.forgottenPasswordLabel
                    ?: "activation.account_login_screen.forgotten_password_label"
            )
        )
    }

    override fun onForgotPassword() {
        view.showRecoverPasswordFragment(email)
    }

    override fun onLoginClicked() {
        if (NetworkStatus.isNetworkAvailable()) {
            view.hideButton()
            view.hideForgotPasswordText()
            view.showProgressBar()

            // Signs in with the e-mail passed to the constructor, the typed password, device info
            // and the client id.
            ModelRegistry.accountModel.signIn(email, view.passwordInputValue, deviceInfo(), clientId)
                .observe(view.getLifecycleOwner(), resultCallback)
        } else {
            view.showNoInternetDialog()
        }
    }

    private val resultCallback: ResultCallback<NetworkResult<*>> by lazy {
        ResultCallback { result ->
            when (result) {
                is NetworkResult.Success -> {
                    // A Success can still carry an error string; any non-empty error is treated as
                    // a failed login, the same as a network error.
                    if ((result.data as DsInvitationTokenResponse).error.isNullOrEmpty().not()) {
                        onLoginFailed()
                    } else {
                        val token = (result.data as DsInvitationTokenResponse).token

                        // The login is tracked as Ok as soon as the token arrives, before the
                        // account fetch and session start.
                        trackLoginEvent(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ok, null)

                        // An exception in the fetch or session start is logged and handled like a
                        // failed login.
                        val handler = CoroutineExceptionHandler { _, throwable ->
                            AppLogger.logError(throwable)
                            onLoginFailed()
                        }
                        // Launched in the view's lifecycle scope, so the account fetch is
                        // cancelled if the view is destroyed; the handler logs and restores the
                        // login form on failure.
                        view.getLifecycleOwner().lifecycleScope.launch(handler) {
                            val response = ServiceLocator.accountRepository().fetchAccountInformation(token)
                            // A non-success account fetch starts no session and restores the
                            // login form.
                            if (response is NetworkResult.Success<*>) {
                                // If the response has no account, the e-mail given to this
                                // presenter is used as the account name.
                                val account = (response.data as InvitationResponse).account ?: email

                                // The event list is shown from the session callback, so it appears
                                // only after startSession calls back.
                                ServiceLocator.sessionManager().startSession(account, token) {
                                    view.showEventListFragment(account)
                                }
                            } else {
                                onLoginFailed()
                            }
                        }
                    }
                }
                is NetworkResult.Error -> {
                    AppLogger.logError(result.exception)
                    onLoginFailed()
                }
                is NetworkResult.Loading -> {
                    AppLogger.logDebug("account sing in...")
                }
            }
        }
    }

    /**
     * Shared failure path: tracks Ko, restores the login button, reveals the forgotten-password
     * link hidden on login and shows the wrong-password message.
     */
    private fun onLoginFailed() {
        trackLoginEvent(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ko, null)
        view.hideProgressBar()
        view.showButton()
        view.showForgotPasswordText()
        view.showErrorOnPasswordInputField(
            translate(
                activationType.accountLoginWrongPassword
                    ?: "activation.account_login_screen.wrong_password"
            )
        )
    }

    override fun onPasswordChanged() {
        if (view.passwordInputValue.isNotBlank()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    /**
     * Landing entry point; unlike the other steps the button is enabled at once, since the magic
     * link needs no input.
     */
    override fun start() {
        view.displayTitleText(this.translate(activationType.title ?: "activation.account_login_screen.title"))
        view.displayDescriptionText(this.translate(activationType.emailDescription ?: "activation.account_login_screen.email_description"))
        view.displayButtonText(this.translate(activationType.magicLinkTitle ?: "activation.account_login_screen.magic_link_title"))
        view.displayLoginManuallyText(this.translate(activationType.manualLogin ?: "activation.account_login_screen.manual_login"))
        view.enableButton()
    }

    override fun onMagicLinkClick() {
        // The bundle flags an account activation and passes translated hint and description
        // strings to the activation e-mail screen.
        val bundle = Bundle()
        bundle.putBoolean("is_account_activation", true)
        bundle.putString("email_hint", this.translate(activationType.emailPlaceholder ?: "activation.account_login_screen.email_placeholder"))
        bundle.putString("email_description", this.translate(activationType.emailPlaceholder ?: "activation.account_login_screen.magic_link_hint"))
        view.showActivationEmailFragment(bundle)
    }

    override fun onManualLoginClick() {
        view.showActivationAccountLoginFragment()
    }
}
