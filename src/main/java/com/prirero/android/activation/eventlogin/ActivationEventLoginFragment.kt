/*
 * Runs the event login page: an e-mail field, a second field reported to the presenter as the
 * password, the policy views and an optional HTML notice. Edits in both fields and policy checkbox
 * clicks are forwarded to LoginPresenter. The presenter reads the values back through the getters
 * and calls back into this view to show notices, to ask about reopening an event, or to activate.
 * Activation navigates to the sync screen.
 */
package com.prirero.android.activation.eventlogin

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentEventLoginActivationBinding
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.data.LegalRequirement
import common.Translations
import o.ActivationPageContract
import o.LoginContract
import o.LoginPresenter

/**
 * The event login page (activation type StandardPlus, R.id.to_fragment_event_login): e-mail, event code and the
 * policies; o.LoginPresenter checks the code's policies and activates the event with the e-mail as its pax field.
 */
class ActivationEventLoginFragment : ActivationPageFragment(), LoginContract.View {

    private lateinit var binding: FragmentEventLoginActivationBinding
    /**
     * Typed as the general page presenter, although a LoginPresenter is assigned to it.
     */
    private lateinit var presenter: ActivationPageContract.Presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEventLoginActivationBinding.inflate(inflater, container, false)
        setButton(binding.button)
        setTitleTextView(binding.titleTextView)
        setDescriptionTextView(binding.descriptionTextView)
        progressBar = binding.progressBar
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = LoginPresenter(this)
        // A null Editable is passed on as the empty string, so the presenter always receives text.
        binding.emailTextInput.editText?.doAfterTextChanged { presenter.onEmailChanged(it?.toString() ?: "") }
        binding.passwordTextInput.editText?.doAfterTextChanged { presenter.onPasswordChanged(it?.toString() ?: "") }
        button.setOnClickListener { presenter.onLoginClicked() }
        presenter.start()
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        binding.prireRoPolicyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    /**
     * A checkbox toggle makes the presenter re-check the requirements.
     */
    override fun onPolicyCheckBoxClicked() = presenter.onRequirementsChanged()

    /** The policy dialog's OK with every policy accepted: the presenter activates. */
    override fun onPoliciesAccepted(activationCode: String) = presenter.onPoliciesAccepted(activationCode)

    override fun displayEmailInputHint(emailInputHint: String) { binding.emailTextInput.hint = emailInputHint }
    override fun displayPasswordInputHint(passwordInputHint: String) { binding.passwordTextInput.hint = passwordInputHint }
    /**
     * Both getters fall back to "" when the input layout has no edit text.
     */
    override fun getEmailInputValue(): String = binding.emailTextInput.editText?.text?.toString() ?: ""
    override fun getPasswordInputValue(): String = binding.passwordTextInput.editText?.text?.toString() ?: ""

    override fun showNoticesHtml(html: String) {
        // FROM_HTML_MODE_COMPACT separates block elements with single line breaks. The notice view
        // stays hidden until this is called.
        binding.noticesHtml.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        binding.noticesHtml.visibility = View.VISIBLE
    }

    /** An event already on the device: reopening it syncs it again; cancelling lets the user retry. */
    override fun showReopenEventDialog(activationCode: String, title: String, message: String) {
        // The positive button calls the base class's onPoliciesAccepted directly rather than this
        // class's override. Reopening therefore bypasses the presenter and goes straight to the
        // page's own activation path.
        AlertDialog.Builder(requireContext()).setTitle(title)
            .setPositiveButton(message) { _, _ -> super.onPoliciesAccepted(activationCode) }
            .setNegativeButton(Translations.translate("general.cancel")) { _, _ -> presenter.onActivationCancelled() }
            .show()
    }

    /** The event is activated (synced) with the page's pax field and the e-mail typed. */
    override fun activateWithActivationPlus(activationCode: String, activationPlus: NodeInfo.ActivationPlus) {
        // The label and value are taken from the ActivationPlus node and passed to the sync screen
        // under its own argument keys.
        val extras = bundleOf(
            SyncFragment.ARG_PAX_FIELD_LABEL to activationPlus.paxField,
            SyncFragment.ARG_PAX_FIELD_VALUE to activationPlus.paxValue,
        )
        // The sync is marked as neither opened from the event list nor an invitation.
        val directions = SyncFragment.navDirection(activationCode, SyncParams.openedFromEventList(false).isAnInvitation(false), extras)
        // Navigation uses the action id and arguments carried by the direction object.
        showFragment(directions.actionId, directions.arguments, true, false)
    }
}
