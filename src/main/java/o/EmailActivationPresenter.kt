/*
 * Drives the email activation screen from its argument bundle. loadArguments reads the flags,
 * email, pending token and form values, and displayTexts fills the view from the same bundle.
 * requestEmail sends one of three kinds of resend request, and validatePin posts the typed code
 * with the stored token and form values, then observes the result to log in or show an error.
 * tempPinToken is shared with EmailActivationCallback, which overwrites it on success.
 * loadArguments must run first, since displayTexts, requestEmail, validatePin and showResendDialog
 * read the lateinit fields it sets.
 */
package o

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import common.Logger
import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import java.io.Serializable
import java.util.HashMap

class EmailActivationPresenter private constructor(
    private val pinEndpoint: String,
    val arguments: Bundle?,
    val view: EmailActivationContract.View,
    helper: EmailProvider
) : BasePresenter(view, helper), EmailActivationContract.Presenter {

    /**
     * Public entry point; it always supplies a new EmailProvider as the helper.
     */
    constructor(pinEndpoint: String, arguments: Bundle?, view: EmailActivationContract.View) :
        this(pinEndpoint, arguments, view, EmailProvider())

    /**
     * When several flags are set, recover password wins in requestEmail, and account or recover
     * wins over public when the activation type is chosen.
     */
    private var isRecoverPassword: Boolean = false
    private var isAccountActivation: Boolean = false
    private var isPublicActivation: Boolean = false
    lateinit var activationType: ActivationInfo.ActivationType
    lateinit var emailAddress: String
    // Token of the pending PIN request, empty until one is known
    var tempPinToken: String = ""
    /**
     * Replaced as a whole by the bundle's form values when present, and sent with every PIN
     * validation.
     */
    private var formValues = HashMap<String, String>()

    override fun loadArguments() {
        // Throws if the bundle is null; after this the stable val is smart-cast, so the lines
        // below use it directly.
        arguments!!
        isRecoverPassword = arguments.getBoolean("is_recover_password", false)
        isAccountActivation = arguments.getBoolean("is_account_activation")
        isPublicActivation = arguments.getBoolean("is_public_activation")

        // Example: with recover password and public activation both true, the first branch matches
        // and AccountLogin is chosen.
        val activationTypeFlag = when {
            isAccountActivation || isRecoverPassword -> ActivationInfo.Type.AccountLogin.id
            isPublicActivation -> ActivationInfo.Type.PublicLogin.id
            else -> ActivationInfo.Type.Standard.id
        }
        activationType = getActivationType(activationTypeFlag)

        emailAddress = arguments.getString("user_email", "")
        tempPinToken = arguments.getString("temporary_pin_token", "")
        // A non-empty saved token shows the PIN entry at once.
        if (tempPinToken.isNotEmpty()) view.showPinLayout()
        val passedFormValues: Serializable? = arguments.getSerializable("form_values_arg")
        if (passedFormValues != null) {
            formValues = passedFormValues as HashMap<String, String>
        }
    }

    override fun displayTexts() {
        val args = arguments ?: return

        view.displayTitleText(args.getString("title", ""))

        val message = args.getString("message", "")
            .replace("{0}", "\n\n$emailAddress")
        view.displayDescriptionText(message)

        // The question is shown only while no token is pending; a blank token counts as none.
        if (tempPinToken.isBlank()) {
            view.displayQuestionText(args.getString("question_text", ""))
        }

        view.hideProgressBar()
        view.displayOpenEmailText(args.getString("button_text", ""))
        view.displayResendText(args.getString("resend_text", ""))
    }

    override fun requestEmail() {
        // When offline, only the no-internet dialog is shown and no request is sent.
        if (isOnline()) {
            view.hideResendText()
            view.showProgressBar()
            if (isRecoverPassword) {
                requestPasswordReset(emailAddress, pinEndpoint)
            } else if (isPublicActivation) {
                // Without an endpoint this returns with no request, leaving the view as set just
                // above.
                val endpoint = activationType.endpoint ?: return
                // The public request takes its headers from the bundle's public login params.
                val params = arguments!!.getSerializable("public_login_params") as HashMap<String, String>
                ResendPinRequest(this, endpoint, params).execute()
            } else {
                // Every other case goes through EmailActivationCallback, which handles the result
                // and may replace tempPinToken.
                EmailActivationCallback(this).execute(emailAddress, pageIndex())
            }
        } else {
            view.showNoInternetDialog()
        }
    }

    override fun restoreResendText() {
        view.displayResendText(arguments?.getString("resend_text", "").orEmpty())
    }

    override fun onOpenEmailClicked() {
        view.openEmailApp()
    }

    /**
     * Both reset handlers restore the resend controls; success then shows the resend dialog, and
     * failure shows a fixed toast.
     */
    override fun onResetPasswordSucceeded() {
        view.hideProgressBar()
        view.showResendText()
        showResendDialog()
    }

    override fun onResetPasswordFailed() {
        view.hideProgressBar()
        view.showResendText()
        view.showToastMessage("Error, check your email and try again :(")
    }

    /**
     * Each call observes a new result stream with the same callback, bound to the view's lifecycle
     * so it stops once that lifecycle ends.
     */
    override fun validatePin(code: CharSequence) {
        val callApi = ModelRegistry.accountModel
            .validateTokenInvitation(EmailPinRequestData(code.toString(), tempPinToken, formValues), pageIndex())

        callApi.observe(view.getLifecycleOwner(), validationCallback)
    }

    /**
     * Created once on first use and reused for every validation.
     */
    private val validationCallback by lazy {
        Observer<NetworkResult<DsInvitationTokenResponse>> {
            if (it is NetworkResult.Success) {
                val token = it.data.token!!
                // Success is tracked as Ok, then the email and returned token go to the login
                // handler with the action that opens the event list.
                trackLogin(activationType.type, LoginProperty.State.Ok, null)
                val email = emailAddress
                Injector
                    .provideLoginHandler()
                    .login(email, token, EventListNavigationAction(this, email))
            } else if (it is NetworkResult.Error) {
                Logger.logException(it.exception)
                val errorCode = it.httpCode
                trackLogin(activationType.type, LoginProperty.State.Ko, errorCode)
                view.showInvalidCodeLayout()
                view.clearPinFields(2000)
                // With no HTTP code, only the invalid-code layout and cleared fields are shown;
                // each of the four listed codes picks a localized message, and any other code
                // opens the back-end error dialog.
                if (errorCode != null) {
                    when (errorCode) {
                        1159 -> view.displayInvalidCodeText(localize("activation.email_login_screen.expired_pin_code"))
                        1161 -> view.displayInvalidCodeText(localize("activation.email_login_screen.invalid_pin_code"))
                        1162 -> view.displayInvalidCodeText(localize("activation.email_login_screen.reached_limit_pin_code"))
                        1163 -> view.displayInvalidCodeText(localize("activation.email_login_screen.invalid_pin_code_limit"))
                        else -> view.showBackEndErrorDialog(errorCode, null)
                    }
                }
            } else if (it is NetworkResult.Loading) {
                Logger.logDebug("validating token...")
            }
        }
    }

    fun showResendDialog() {
        // The activation type's own title and message keys are used when set, otherwise the
        // default keys.
        DialogDefaults.showDialogDefaults(
            view,
            localize(activationType.emailResendDialogTitle ?: "activation.email_login_screen.dialog_title"),
            localize(activationType.emailResendDialogMessage ?: "activation.email_login_screen.dialog_message"),
            localize("general.ok"),
            null
        )
    }

    // Runs the action on the next pre-draw of the view, then unregisters itself
    class SinglePreDrawListener private constructor(
        private val view: View?, private val runnable: Runnable?
    ) : ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

        /**
         * Taken from the view at construction and refreshed on reattach, because a view can get a
         * new observer when it joins a window.
         */
        private var observer: ViewTreeObserver?

        init {
            this.observer = view?.viewTreeObserver
        }

        /**
         * Removes itself before running the action so it fires once; returning true lets the draw
         * go ahead.
         */
        override fun onPreDraw(): Boolean {
            removeListener()
            runnable!!.run()
            return true
        }

        override fun onViewAttachedToWindow(v: View) {
            observer = v.viewTreeObserver
        }

        override fun onViewDetachedFromWindow(v: View) {
            removeListener()
        }

        /**
         * If the stored observer is no longer alive, removal goes through the view's current
         * observer; the attach listener is removed either way.
         */
        private fun removeListener() = if (observer!!.isAlive) {
            observer!!.removeOnPreDrawListener(this)
        } else {
            view!!.viewTreeObserver.removeOnPreDrawListener(this)
        }.also {
            view!!.removeOnAttachStateChangeListener(this)
        }

        companion object {
            @JvmStatic
            fun add(view: View?, runnable: Runnable?): SinglePreDrawListener {
                // A null view throws at once; otherwise the listener is registered for both
                // pre-draw and attach-state events.
                if (view == null) {
                    throw NullPointerException("view == null")
                }
                val listener = SinglePreDrawListener(view, runnable)
                view.viewTreeObserver.addOnPreDrawListener(listener)
                view.addOnAttachStateChangeListener(listener)
                return listener
            }
        }
    }
}
