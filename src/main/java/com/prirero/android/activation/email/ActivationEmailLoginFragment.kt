/*
 * Shows the e-mail activation page from a generated binding and hands its logic to
 * ActivationPagePresenter, which is built from this fragment's arguments. Edits of the e-mail
 * field and ticks of a policy check box both send the current e-mail to the presenter, and the
 * button asks it to continue. The presenter answers through the ActivationView callbacks, which
 * fill in hints, errors and notices or navigate on to the form or the PIN step.
 */
package com.prirero.android.activation.email

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import com.bayer.ph.bayerspotme.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentEmailActivationBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import o.ActivationPageListener
import o.ActivationPagePresenter
import o.ActivationView

/** The e-mail activation page: the e-mail field, policies and notices; continue sends the e-mail and opens the PIN step. */
class ActivationEmailLoginFragment : ActivationPageFragment(), ActivationView {

    private lateinit var binding: FragmentEmailActivationBinding
    private lateinit var presenter: ActivationPageListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEmailActivationBinding.inflate(inflater, container, false)
        // Handing the bound button and progress bar to the base class lets its enable, disable and
        // progress callbacks act on this layout.
        setButton(binding.button)
        progressBar = binding.progressBar
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created only once the binding exists; the text and click listeners are attached before
        // onStart runs.
        presenter = ActivationPagePresenter(arguments, this)
        binding.emailEditText.doAfterTextChanged { presenter.onEmailChanged(it?.toString() ?: "") }
        button.setOnClickListener { presenter.onContinueClicked() }
        presenter.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Forwarded on every resume, including when the user comes back from a later step.
        presenter.onResume()
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        binding.prireRoPolicyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    /**
     * A tick changes no text, so the current e-mail is sent again through the same call an edit
     * makes.
     */
    override fun onPolicyCheckBoxClicked() = presenter.onEmailChanged(getEmailInputValue())

    override fun displayEmailInputHint(emailInputHint: String?) { binding.emailEditText.hint = emailInputHint }
    override fun displayEmailInputDescription(emailInputDescription: String?) { binding.emailInputDescription.text = emailInputDescription }
    override fun getEmailInputValue(): String = binding.emailEditText.text?.toString() ?: ""
    /**
     * Uses the EditText's own error display rather than a separate error view.
     */
    override fun showErrorOnTextInputField(errorMessage: String) { binding.emailEditText.error = errorMessage }

    override fun showNoticesHtml(html: String) {
        binding.noticesHtml.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        binding.noticesHtml.visibility = View.VISIBLE
    }

    /** The page's form has to be filled in before the PIN step. */
    override fun showActivationForm(bundle: Bundle) = showFragment(R.id.to_fragment_email_form, bundle, true, false)

    /** The e-mail is sent: the PIN step. */
    override fun showActivationSuccess(bundle: Bundle) = showFragment(R.id.to_fragment_email_success, bundle, true, false)
}
