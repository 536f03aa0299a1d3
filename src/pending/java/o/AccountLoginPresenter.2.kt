package o

import androidx.lifecycle.lifecycleScope
import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

internal class AccountLoginPresenter private constructor(
    private val clientId: String,
    private val email: String,
    private val view: AccountLoginContract.View,
    scheduler: SchedulerProvider
) : BasePresenter(view, scheduler), AccountLoginContract.Presenter {

    constructor(
        clientId: String,
        email: String,
        view: AccountLoginContract.View
    ) : this(clientId, email, view, injector.schedulerProvider())

    private val activationType: ActivationInfo.ActivationType

    init {
        // Resolved once per presenter; the translation keys below are the fallbacks when this type
        // leaves a label null.
        activationType = activationTypeFor(ActivationInfo.Type.AccountLogin.id)
    }

    override fun onStart() {
        // The button starts disabled until onPasswordChanged sees a non-blank password.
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
        // Offline clicks only show a dialog; the button and progress state are left as they were.
        if (NetworkStatus.isNetworkAvailable()) {
            view.hideButton()
            view.hideForgotPasswordText()
            view.showProgressBar()

            // The password is read at click time; the result is tied to the view's lifecycle
            // owner, so no result arrives after it is destroyed.
            AuthApiProvider.authApi().signIn(email, view.passwordInputValue, deviceInfo(), clientId)
                .observe(view.lifecycleOwner, resultCallback)
        } else {
            view.showNoInternetDialog()
        }
    }

    /**
     * Lazy so the callback is built once and reused by every sign-in observation.
     */
    private val resultCallback: ResultCallback<NetworkResult<*>> by lazy {
        ResultCallback { result ->
            when (result) {
                is NetworkResult.Success -> {
                    // A non-empty error field marks a failed sign-in even though the call itself
                    // succeeded, so it takes the same path as a network error.
                    if ((result.data as DsInvitationTokenResponse).error.isNullOrEmpty().not()) {
                        onLoginFailed()
                    } else {
                        val token = (result.data as DsInvitationTokenResponse).token

                        trackLoginEvent(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ok, null)

                        val handler = CoroutineExceptionHandler { _, throwable -> Logger.logError(throwable) }
                        // Launched in the view's lifecycle scope, so the account fetch is
                        // cancelled if the view is destroyed; the handler only logs, leaving the
                        // progress bar shown on failure.
                        view.lifecycleOwner.lifecycleScope.launch(handler) {
                            val response = injector.accountRepository().fetchAccountInformation(token)
                            // A non-success account fetch is dropped silently: no session starts
                            // and the screen stays in its loading state.
                            if (response is NetworkResult.Success<*>) {
                                val account = (response.data as InvitationResponse).account

                                // Navigation to the event list runs only after the session has
                                // started, inside its completion callback.
                                injector.sessionManager().startSession(account, token) {
                                    view.showEventListFragment(account)
                                }
                            }
                        }
                    }
                }
                is NetworkResult.Error -> {
                    Logger.logError(result.exception)
                    onLoginFailed()
                }
                is NetworkResult.Loading -> {
                    Logger.logDebug("account sing in...")
                }
            }
        }
    }

    /**
     * Restores the button and forgot-password link hidden on click, and records a failed login.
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
        // Whitespace-only input counts as empty.
        if (view.passwordInputValue.isNotBlank()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }
}
