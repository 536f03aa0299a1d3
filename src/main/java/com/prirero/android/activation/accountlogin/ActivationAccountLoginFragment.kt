/*
 * Runs every account-login step in one fragment type. The step name in the arguments decides which
 * inputs are visible and which presenter is created, and that presenter then drives the screen
 * through the view callbacks below. Moving to another step navigates to this same destination
 * again with a new step and e-mail, kept on the back stack, so back returns to the previous step.
 * The main button, the error line and the secondary text are shared by all steps, and each step
 * gives them its own meaning. onCreateView must build the views before onViewCreated wires them,
 * because the lateinit fields are assigned there.
 */
package com.prirero.android.activation.accountlogin

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import com.bayer.ph.bayerspotme.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import o.AccountLoginContract
import o.AccountLoginPresenter
import o.AccountSignUpContract
import o.AccountSignUpPresenter
import o.PasswordResetContract
import o.PasswordResetPresenter
import o.appBrand
import o.appScheme

/**
 * The account login screens, one step each ([ARG_STEP]): the landing (magic link or manual login), the e-mail step
 * and the password step; o.AccountLoginPresenter drives them. The password-reset step ([STEP_PASSWORD_RESET]) is
 * driven by o.PasswordResetPresenter, the sign-up step ([STEP_SIGN_UP]) by o.AccountSignUpPresenter.
 */
class ActivationAccountLoginFragment : ActivationPageFragment(), AccountLoginContract.View, PasswordResetContract.View,
    AccountSignUpContract.View {

    /**
     * Assigned only in the landing, e-mail and password steps. The sign-up and password-reset
     * steps keep their presenters in locals, so this field stays unassigned in those steps.
     */
    private lateinit var presenter: AccountLoginContract.Presenter
    private lateinit var emailInput: EditText
    private lateinit var passwordInput: EditText
    private lateinit var confirmInput: EditText
    /**
     * Non-null only in the sign-up step; onPolicyCheckBoxClicked uses it to reach the sign-up
     * presenter instead of the login one.
     */
    private var signUp: AccountSignUpContract.Presenter? = null
    /**
     * Shared text under the button: the manual-login link on the landing, the forgot-password link
     * in the password step, and the strength or match message in sign-up.
     */
    private lateinit var secondaryText: TextView
    /**
     * One error line serves both the e-mail and the password errors; every edit hides it again
     * through watcher.
     */
    private lateinit var errorText: TextView
    private lateinit var policies: LinearLayout
    private lateinit var notices: TextView

    /**
     * Read from the arguments on every access. With no arguments or no step it is the landing, and
     * an unknown value also falls into the landing branch of onViewCreated.
     */
    private val step: String get() = arguments?.getString(ARG_STEP) ?: STEP_LANDING

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        setTitleTextView(TextView(context).apply { textSize = 22f; gravity = Gravity.CENTER })
        setDescriptionTextView(TextView(context).apply { gravity = Gravity.CENTER })
        emailInput = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            // The e-mail field appears only in the e-mail and password-reset steps; GONE
            // elsewhere, so it takes no space.
            visibility = if (step == STEP_EMAIL || step == STEP_PASSWORD_RESET) View.VISIBLE else View.GONE
        }
        passwordInput = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            // The password field appears in the password step and in sign-up, where confirmInput
            // joins it.
            visibility = if (step == STEP_PASSWORD || step == STEP_SIGN_UP) View.VISIBLE else View.GONE
        }
        confirmInput = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            visibility = if (step == STEP_SIGN_UP) View.VISIBLE else View.GONE
        }
        errorText = TextView(context).apply { visibility = View.GONE }
        policies = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        notices = TextView(context).apply { visibility = View.GONE }
        setButton(Button(context))
        // Assigned to the base class's progressBar so that showProgressBar and hideProgressBar act
        // on this view; the !! below relies on this assignment.
        progressBar = ProgressBar(context)
        secondaryText = TextView(context).apply { gravity = Gravity.CENTER }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            // The list order is the vertical order on screen. titleTextView, descriptionTextView
            // and button are base getters, valid here because their setters ran above.
            listOf(titleTextView, descriptionTextView, emailInput, passwordInput, errorText, policies, notices, button, progressBar!!, secondaryText, confirmInput)
                .forEach { addView(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each branch creates the step's presenter, attaches the text and click listeners, and
        // only then starts the presenter.
        when (step) {
            STEP_EMAIL -> {
                presenter = AccountLoginPresenter(appBrand(), this)
                emailInput.addTextChangedListener(watcher { presenter.onEmailChanged(it) })
                button.setOnClickListener { presenter.onContinueClicked() }
                presenter.showInitialState()
            }
            STEP_PASSWORD -> {
                // The e-mail comes from the previous step's arguments; if it is missing, an empty
                // string is used.
                presenter = AccountLoginPresenter(appScheme(), arguments?.getString(ARG_EMAIL) ?: "", this)
                passwordInput.addTextChangedListener(watcher { presenter.onPasswordChanged() })
                button.setOnClickListener { presenter.onLoginClicked() }
                secondaryText.setOnClickListener { presenter.onForgotPassword() }
                presenter.onStart()
            }
            STEP_SIGN_UP -> {
                // This local shadows the presenter field; storing it in signUp as well lets
                // onPolicyCheckBoxClicked reach it.
                val presenter = AccountSignUpPresenter(appScheme(), arguments?.getString(ARG_EMAIL) ?: "", this)
                signUp = presenter
                passwordInput.addTextChangedListener(watcher { presenter.onPasswordChanged(it) })
                confirmInput.addTextChangedListener(watcher { presenter.onConfirmPasswordChanged(it) })
                button.setOnClickListener { presenter.onSignUpClick() }
                presenter.onStart()
            }
            STEP_PASSWORD_RESET -> {
                val reset = PasswordResetPresenter(arguments?.getString(ARG_EMAIL) ?: "", appScheme(), this)
                emailInput.addTextChangedListener(watcher { reset.onEmailInputChanged(it) })
                button.setOnClickListener { reset.onButtonClicked() }
                // The reset step has no secondary link, so the shared text is hidden.
                secondaryText.visibility = View.GONE
                reset.start()
            }
            else -> {
                // On the landing, the main button asks for a magic link and the secondary text
                // switches to manual login.
                presenter = AccountLoginPresenter(this)
                button.setOnClickListener { presenter.onMagicLinkClick() }
                secondaryText.setOnClickListener { presenter.onManualLoginClick() }
                presenter.start()
            }
        }
    }

    /**
     * Builds a TextWatcher that acts only after a change: it hides the error line, then passes the
     * whole text to onChange (an empty string for a null Editable).
     */
    private fun watcher(onChange: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            errorText.visibility = View.GONE
            onChange(s?.toString() ?: "")
        }
    }

    private fun showStep(step: String, email: String?) =
        showFragment(R.id.to_fragment_account_login, bundleOf(ARG_STEP to step, ARG_EMAIL to email), true, false)

    // landing
    override fun displayLoginManuallyText(text: String) { secondaryText.text = text }
    /**
     * Leaves the account flow for the e-mail activation screen and passes the presenter's bundle
     * on unchanged.
     */
    override fun showActivationEmailFragment(bundle: Bundle) = showFragment(R.id.to_fragment_email_login, bundle, true, false)
    /**
     * Goes from the landing to the e-mail step; no e-mail is known yet, so ARG_EMAIL is null.
     */
    override fun showActivationAccountLoginFragment() = showStep(STEP_EMAIL, null)

    // e-mail step
    override fun displayEmailInputHint(emailInputHint: String) { emailInput.hint = emailInputHint }
    override fun getEmailInputValue(): String = emailInput.text.toString()

    override fun showErrorOnEmailInputField(errorMessage: String) {
        errorText.text = errorMessage
        errorText.visibility = View.VISIBLE
    }

    /**
     * The e-mail step branches here: an existing account goes to the password step and a new one
     * to sign-up, both carrying the e-mail.
     */
    override fun showExistingAccount(email: String) = showStep(STEP_PASSWORD, email)
    override fun showNewAccount(email: String) = showStep(STEP_SIGN_UP, email)

    override fun showNoticesHtml(html: String) {
        notices.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        notices.visibility = View.VISIBLE
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        policies.addView(createPrireRoPolicyView(legalRequirements))
    }

    /**
     * When signUp is set, the sign-up presenter is told a field changed; when it is null, the
     * login presenter's onTextChanged runs instead.
     */
    override fun onPolicyCheckBoxClicked() = signUp?.onFieldChanged(null) ?: presenter.onTextChanged()

    // password step
    override val passwordInputValue: String get() = passwordInput.text.toString()
    override fun displayPasswordInputHint(passwordInputHint: String) { passwordInput.hint = passwordInputHint }
    override fun displayForgotPasswordText(forgotPasswordText: String) { secondaryText.text = forgotPasswordText }
    override fun showForgotPasswordText() { secondaryText.visibility = View.VISIBLE }
    override fun hideForgotPasswordText() { secondaryText.visibility = View.GONE }

    override fun showErrorOnPasswordInputField(errorMessage: String) {
        errorText.text = errorMessage
        errorText.visibility = View.VISIBLE
    }

    /**
     * Goes from the password step to the reset step, carrying the e-mail that the reset presenter
     * is built with.
     */
    override fun showRecoverPasswordFragment(email: String) = showStep(STEP_PASSWORD_RESET, email)

    // sign-up step
    override val passwordConfirmationInputValue: String get() = confirmInput.text.toString()
    override fun displayPasswordConfirmationInputHint(hint: String) { confirmInput.hint = hint }
    /**
     * Match and mismatch messages both go into the shared secondary text, which keeps any colour
     * set earlier by displayPasswordDescription.
     */
    override fun displayPasswordConfirmMatch(text: String) { secondaryText.text = text }
    override fun displayPasswordConfirmNotMatch(text: String) { secondaryText.text = text }

    /**
     * colorRes is a resource id resolved through the context, so this needs the fragment to be
     * attached.
     */
    override fun displayPasswordDescription(text: String, colorRes: Int) {
        secondaryText.text = text
        secondaryText.setTextColor(requireContext().getColor(colorRes))
    }

    override fun showActivationSuccess(bundle: Bundle) = showFragment(R.id.to_fragment_email_success, bundle, true, false)

    /**
     * No click listener is attached, so the button only dismisses the dialog.
     */
    override fun showErrorDialog(title: String, message: String, positiveButtonLabel: String?) {
        androidx.appcompat.app.AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
            .setPositiveButton(positiveButtonLabel, null).show()
    }

    // password-reset step
    override fun setEmailInputValue(email: String) = emailInput.setText(email)
    /**
     * A null bundle is replaced by an empty one, because showFragment takes a non-null Bundle.
     */
    override fun showRecoverSuccess(bundle: Bundle?) = showFragment(R.id.to_fragment_email_success, bundle ?: Bundle(), true, false)

    /** The error shown under the inputs, for tests and accessibility. */
    fun errorMessage(): CharSequence? = errorText.text.takeIf { errorText.visibility == View.VISIBLE }

    /**
     * The step names are the values stored under ARG_STEP; ARG_EMAIL carries the e-mail from one
     * step to the next.
     */
    companion object {
        const val ARG_STEP = "account_login_step"
        const val ARG_EMAIL = "account_login_email"
        const val STEP_LANDING = "landing"
        const val STEP_EMAIL = "email"
        const val STEP_PASSWORD = "password"
        const val STEP_SIGN_UP = "sign_up"
        const val STEP_PASSWORD_RESET = "password_reset"
    }
}
