/*
 * Drives an email entry page. onStart reads flags and texts from the optional argument bundle,
 * picks the account-login or standard activation type, and sets up the hint, description, button
 * label and notices on the view. The continue button stays disabled until the email field is
 * non-blank and allRequirementsAccepted() holds, and this is rechecked on resume and on each edit.
 * On continue, input without "@" goes to the legal requirements lookup as a short code; other
 * input must pass blank and format checks before the button is swapped for the progress bar and
 * ActivationEmailCallback runs on the background executor. handleBackEndError reverses that swap
 * and tracks a failed login.
 */
package o

import android.os.Bundle
import android.util.Base64
import android.util.Patterns
import com.prirero.android.models.ActivationInfo
import com.prirero.android.tasks.BackEndTask
import com.prirero.android.utils.analytics.properties.LoginProperty

/**
 * Checks that the email is valid and starts the email activation against the back-end
 * on successful validation.
 *
 * Handles various error scenarios.
 */
class ActivationPagePresenter private constructor(
    private val args: Bundle?,
    internal val view: ActivationView,
    emailHelper: EmailProvider
) : BasePresenter(view, emailHelper), ActivationPageListener {

    /**
     * Public entry point that hands a new EmailProvider to the private primary constructor.
     */
    constructor(args: Bundle?, view: ActivationView) : this(args, view, EmailProvider())

    /**
     * Set by onStart and later read by handleBackEndError to choose which activation type to
     * track.
     */
    internal var isAccountActivation: Boolean = false
    /**
     * Assigned in both onStart branches, so reading it before onStart has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var activationType: ActivationInfo.ActivationType

    /**
     * Load the activation type and prepare views accordingly.
     */
    override fun onStart() {
        resetState()

        /*
         * Legal
         */
        if (!legalRequirements.isEmpty()) {
            view.addPrireRoPolicies(legalRequirements)
        }

        // getBoolean gives false for a missing key and the elvis covers a null bundle, so only an
        // explicit true selects the account path.
        isAccountActivation = args?.getBoolean(ARG_IS_ACCOUNT_ACTIVATION) ?: false

        if (isAccountActivation) {
            activationType = findActivationType(ActivationInfo.Type.AccountLogin.id)

            // On this path the hint and description come straight from the bundle and may be null,
            // with no localized fallback.
            view.displayEmailInputHint(args?.getString(ARG_EMAIL_HINT))
            view.displayEmailInputDescription(args?.getString(ARG_EMAIL_DESCRIPTION))
        } else {
            activationType = findActivationType(ActivationInfo.Type.Standard.id)

            // The type's own placeholder and hint keys win, and the literal keys are used only
            // when those are null; either way the result goes through localized().
            view.displayEmailInputHint(
                localized(activationType.placeholder ?: "activation.email_login_screen.placeholder")
            )

            view.displayEmailInputDescription(
                localized(activationType.hint ?: "activation.email_login_screen.hint")
            )
        }

        view.displayButtonText(
            localized(
                activationType.continueLabel
                    ?: "instantiation.continue_button_title"
            )
        )

        // Starts idle: progress hidden, and the button visible but disabled until
        // updateButtonState decides otherwise.
        view.hideProgressBar()
        view.showButton()
        view.disableButton()

        // Notices are shown only when the HTML is non-null and non-empty, after formatting with
        // the activation info's i18n data.
        activationType.noticesHtml?.takeIf { it.isNotEmpty() }?.let { notices ->
            view.showNoticesHtml(stringFormatter.format(notices, activationInfo.i18n))
        }
    }

    /**
     * Enable button when an email is entered and all requirements are accepted, disable otherwise
     */
    override fun onResume() {
        updateButtonState()
    }

    private fun updateButtonState() {
        if (view.getEmailInputValue().isBlank() || !allRequirementsAccepted()) {
            view.disableButton()
        } else {
            view.enableButton()
        }
    }

    override fun onEmailChanged(email: String) {
        updateButtonState()
    }

    override fun onContinueClicked() {
        val userInput = view.getEmailInputValue()
        clearErrors()

        // Input such as "ABC123" skips email validation and is sent with brandName to the lookup,
        // with LegalRequirementsCallback holding the same text. The return leaves the button and
        // progress bar untouched.
        if (!userInput.contains("@")) {
            ServiceLocator.legalRequirementsManager().getLegalRequirementsForBrandAndShortCode(
                brandName, userInput, LegalRequirementsCallback(userInput),
                "ActivationPagePresenter"
            )
            return
        }

        val emailInput = view.getEmailInputValue()
        // && stops at the first failure, so blank input shows only the empty-field error and never
        // the format error.
        val isValidated = validateEmpty(emailInput) && validateFormat(emailInput)

        if (isValidated) {
            /*
             * Log in with the specified email
             */
            view.hideButton()
            view.showProgressBar()

            // The callback gets this presenter, while the email and current page index are passed
            // to the background run.
            ActivationEmailCallback(this).executeOn(backgroundExecutor, userInput, pageIndex())
        }
    }

    private fun validateEmpty(input: CharSequence): Boolean {
        if (input.isBlank()) {
            view.showErrorOnTextInputField("This field cannot be empty")
            return false
        }

        return true
    }

    private fun validateFormat(input: CharSequence): Boolean {
        if (!Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
            // A missing translation still shows an error, with empty text.
            view.showErrorOnTextInputField(stringFormatter.translate("account.email.invalid") ?: "")
            return false
        }

        return true
    }

    /**
     * A null exception shows no dialog and leaves status null, but the failed login is still
     * tracked and the button restored.
     */
    fun handleBackEndError(ex: BackEndTask.BackEndException?) {
        var status: Int? = null
        ex?.let {
            view.showBackEndErrorDialog(it.code, it.message)
            status = it.code
        }

        if (isAccountActivation) {
            trackLogin(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ko, status)
        } else {
            trackLogin(ActivationInfo.Type.Standard, LoginProperty.State.Ko, status)
        }

        view.showButton()
        view.hideProgressBar()
    }

    /**
     * Holds provider details, and toString lists each certificate set as a bracketed group of
     * Base64 strings, so two sets give two groups.
     */
    class QueryRequest(val mProviderAuthority: String,
                       val mProviderPackage: String,
                       val mQuery: String,
                       val mCertificates: List<List<ByteArray>>) {

        private var mCertificatesArray: Int = 0
        private val mIdentifier: String = "$mProviderAuthority-$mProviderPackage-$mQuery"

        override fun toString(): String {
            val builder = StringBuilder()
            builder.append("FontRequest {")
                .append("mProviderAuthority: ").append(mProviderAuthority)
                .append(", mProviderPackage: ").append(mProviderPackage)
                .append(", mQuery: ").append(mQuery)
                .append(", mCertificates:")
            for (i in mCertificates.indices) {
                builder.append(" [")
                val set = mCertificates[i]
                for (j in set.indices) {
                    builder.append(" \"")
                    val array = set[j]
                    // Base64.DEFAULT inserts line breaks into long encodings, so a large
                    // certificate spans several output lines.
                    builder.append(Base64.encodeToString(array, Base64.DEFAULT))
                    builder.append("\"")
                }
                builder.append(" ]")
            }
            builder.append("}")
            builder.append("mCertificatesArray: ").append(mCertificatesArray)
            return builder.toString()
        }
    }

    /**
     * Keys that onStart reads from the argument bundle. createBundle returns an empty Bundle for a
     * caller to fill.
     */
    companion object {
        const val ARG_EMAIL_HINT = "email_hint"
        const val ARG_EMAIL_DESCRIPTION = "email_description"
        const val ARG_IS_ACCOUNT_ACTIVATION = "is_account_activation"

        @JvmStatic
        fun createBundle() = Bundle()
    }
}
