package o

import android.util.Patterns
import androidx.lifecycle.LiveData
import com.prirero.android.activation.account.DsPrireRoAccountExistsResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult

class AccountLoginPresenter private constructor(private val source: String,
    @JvmField val view: AccountLoginContract.View,
    dependencies: PresenterDependencies) : BaseActivationPresenter(view,
    dependencies), AccountLoginContract.Presenter {

    constructor(source: String, view: AccountLoginContract.View) :
        this(source, view, PresenterDependencyProvider.defaultDependencies())

    private val activationInfo = loadActivationInfo(
        ActivationInfo.Type.AccountLogin.id
    )

    override fun showInitialState() {
        when {
            activationInfo.requireLegalConsent -> {
                initConsentObserver()
                if (legalRequirements.isNotEmpty()) {
                    view.addPrireRoPolicies(legalRequirements)
                }
            }
        }
        view.hideProgressBar()

        view.showButton()
        view.disableButton()

        // Falls back to a translation key, not literal text, so translate() resolves it like any
        // other key.
        val emailPlaceholder = activationInfo.emailPlaceholder
            ?: "activation.account_login_screen.email_placeholder"
        view.displayEmailInputHint(translate(emailPlaceholder))
        view.displayButtonText(translate("general.continue"))

        if (!activationInfo.noticesHtml.isNullOrEmpty()) {
            // Safe to force-unwrap here because the emptiness check above already excluded null.
            view.showNoticesHtml(translator.format(activationInfo.noticesHtml!!, currentActivationInfo.i18n))
        }
    }

    override fun onTextChanged() {
        updateButtonState()
    }

    /**
     * Offline taps show a dialog and skip validation entirely; invalid emails only show an inline
     * error.
     */
    override fun onContinueClicked() {
        val email = view.getEmailInputValue()
        if (Connectivity.isOnline()) {
            if (validateEmail(email)) {
                // Hiding the button before the request prevents a second tap from starting a
                // parallel check.
                view.hideButton()
                view.showProgressBar()
                val accountExists: LiveData<NetworkResult> = ModelRegistry.accountService()
                    .checkExists(email, source, requestContext())
                val mapper = EmailExistsMapper(email)
                // Maps each result to (email, result) before it reaches the observer
                val mapped = LiveDataMediator<Pair<String, NetworkResult>>()
                mapped.addSource(accountExists, MappingSourceObserver(mapped,
                    ValueMapper<NetworkResult, Pair<String, NetworkResult>> { result -> mapper.invoke(result) }))
                // Each click adds a new mediator observed by the same lifecycle owner, so repeated
                // clicks stack observers.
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

        // Without a consent requirement only a non-blank email is needed to enable the button.
        val consentApproved = if (activationInfo.requireLegalConsent) {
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
        // Uses the platform email pattern; a lookup miss leaves an empty error message rather than
        // null.
        return if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showErrorOnEmailInputField(translator.lookup("account.email.invalid") ?: "")
            false
        } else {
            true
        }
    }

    /**
     * Lazy so the observer is built once and reused for every check.
     */
    private val existsObserver: DataObserver<Pair<String, NetworkResult>> by lazy {
        DataObserver<Pair<String, NetworkResult>> { (email, networkResult) ->
            when (networkResult) {
                is NetworkResult.Success -> {
                    // The cast assumes the exists endpoint always returns this response type; any
                    // other type throws here.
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
                    // On error the button returns without any user-facing message; only the log
                    // records it.
                    Logger.error(networkResult.exception)
                    view.hideProgressBar()
                    view.showButton()
                }
                is NetworkResult.Loading -> Logger.debug("checking account exists...")
            }
        }
    }
}
