/*
 * Base for the activation screens. Subclasses build their views and hand over the title,
 * description, main button and progress bar through the setters; after that, the BaseContract.View
 * callbacks the presenters call act on those views. All navigation goes through showFragment,
 * which uses the navigation controller and decides how much of the back stack to pop, while the
 * showActivation…Fragment methods are thin wrappers on it. Error, no-connection and event-policy
 * dialogs are built here, as are form helpers that create text, spinner and policy check-box views
 * tagged so they can be found again. Accepting every event policy leads on to the event's sync
 * screen.
 */
package com.prirero.android.activation.activationpage

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.ActivationValueAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.bayer.ph.bayerspotme.R
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.dialogs.YesNoDialog
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import common.Translations
import o.BaseContract
import o.SyncClickListener
import shared.ActivationTextInputEditText

/**
 * Base of the activation screens: the title, description, main button and progress bar every screen shows, the
 * input fields and policy check boxes the forms add, the navigation between the activation screens and the dialogs
 * the presenters ask for.
 */
abstract class ActivationPageFragment : Fragment(), BaseContract.View {

    /**
     * Nullable until a subclass assigns them. The getters below use !! and throw if read earlier,
     * while the display methods use ?. and do nothing when a view is unset.
     */
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var mainButton: Button? = null
    protected var progressBar: ProgressBar? = null
    /**
     * Stored so tintColorStateList can be rebuilt from it; setButtonColor replaces it.
     */
    private var buttonColor = Color.parseColor("#FFFB4F15")

    var titleTextView: TextView
        get() = titleView!!
        /**
         * JvmName renames this setter because its default JVM name, setTitleTextView(TextView),
         * would clash with the function of that name below; the same holds for the description
         * setter.
         */
        @JvmName("assignTitleTextView") set(value) { titleView = value }

    var descriptionTextView: TextView
        get() = descriptionView!!
        @JvmName("assignDescriptionTextView") set(value) { descriptionView = value }

    val button: Button get() = mainButton!!

    /** The adapters of the spinner fields, by field id. */
    val activationSpinnerDataAdapters = HashMap<String, ActivationValueAdapter>()

    /** The button colour as a tint. */
    val tintColorStateList: ColorStateList get() = ColorStateList.valueOf(buttonColor)

    fun setButton(view: Button) { mainButton = view }
    fun setTitleTextView(view: TextView) { titleView = view }
    fun setDescriptionTextView(view: TextView) { descriptionView = view }

    fun isButtonEnabled(): Boolean = button.isEnabled

    /**
     * Returns the view's lifecycle rather than the fragment's, so lifecycle-aware observers
     * registered with it are removed when the view is destroyed.
     */
    override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    override fun hideButton() { button.visibility = View.GONE }
    override fun showButton() { button.visibility = View.VISIBLE }
    override fun enableButton() { button.isEnabled = true; button.alpha = 1f }
    /**
     * Disabling also halves the alpha so the state can be seen; enableButton restores full
     * opacity.
     */
    override fun disableButton() { button.isEnabled = false; button.alpha = 0.5f }
    override fun showProgressBar() { progressBar?.visibility = View.VISIBLE }
    override fun hideProgressBar() { progressBar?.visibility = View.GONE }

    /**
     * The colour is stored first so that tintColorStateList reflects it, then it is applied to the
     * button if one has been set.
     */
    override fun setButtonColor(buttonColor: Int) {
        this.buttonColor = buttonColor
        mainButton?.backgroundTintList = tintColorStateList
    }

    override fun setButtonFontColor(buttonFontColor: Int) { mainButton?.setTextColor(buttonFontColor) }
    override fun displayTitleText(title: String) { titleView?.text = title }
    override fun displayDescriptionText(description: String) { descriptionView?.text = description }
    override fun displayButtonText(text: String) { mainButton?.text = text }
    override fun showToastMessage(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()

    /**
     * There are three cases. clearBackStack pops everything up to and including the nav graph, so
     * the new screen is the only one left. Otherwise, without addToBackStack, the current
     * destination is popped, so the new one replaces it. With addToBackStack, nothing is popped.
     * clearBackStack takes precedence over addToBackStack.
     */
    override fun showFragment(id: Int, bundle: Bundle, addToBackStack: Boolean, clearBackStack: Boolean) {
        val controller = NavHostFragment.findNavController(this)
        val options = NavOptions.Builder()
        if (clearBackStack) options.setPopUpTo(R.id.nav_graph, true)
        else if (!addToBackStack) controller.currentDestination?.let { options.setPopUpTo(it.id, true) }
        controller.navigate(id, bundle, options.build())
    }

    /**
     * Plain forward navigation with empty arguments, kept on the back stack.
     */
    private fun show(id: Int) = showFragment(id, Bundle(), true, false)

    override fun showActivationEmailLoginFragment() = show(R.id.to_fragment_email_login)
    override fun showActivationAccountLoginLandingFragment() = show(R.id.to_fragment_account_login_landing)
    override fun showActivationEventLoginFragment() = show(R.id.to_fragment_event_login)
    override fun showActivationSsoFragment() = show(R.id.to_fragment_sso_login)
    override fun showActivationUniversalLoginFragment() = show(R.id.to_fragment_universal_login)
    override fun showActivationWithScanFragment() = show(R.id.to_fragment_activation_scan)
    override fun showActivationListPageFragment() = show(R.id.to_fragment_activation_list)
    override fun showActivationThirdPartyLoginFragment() = show(R.id.to_fragment_tpl_login)
    override fun showActivationPublicLoginFragment() = show(R.id.to_fragment_public_login)

    /**
     * Clears the whole back stack, so back does not return to the activation screens, and adds the
     * e-mail under "email" to the destination's own arguments.
     */
    override fun showEventListFragment(email: String) = EventListFragment.navDirection().let {
        showFragment(it.actionId, it.arguments.apply { putString("email", email) }, false, true)
    }

    override fun showDialog(title: String, message: String, positiveButtonLabel: String, negativeButtonLabel: String, additionalArg: Any?) {
        // An already activated code (the OK/cancel question): OK reopens it, its sync (o.SyncClickListener).
        if (additionalArg is String) return YesNoDialog().showSelf(childFragmentManager, title, message,
            SyncClickListener(requireActivity() as PrireRoActivity, additionalArg, SyncParams.openedFromEventList(false).isAnInvitation(false)))
        // Any other additionalArg gives a plain dialog whose two buttons only dismiss it.
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
            .setPositiveButton(positiveButtonLabel, null)
            .setNegativeButton(negativeButtonLabel, null)
            .show()
    }

    /**
     * Example: with i18nKey null and errorCode 500, the message is
     * translate("instantiation.activation_assistance") + " (" + translate("general.error") + "
     * 500).".
     */
    override fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?) {
        val message = Translations.translate(i18nKey ?: "instantiation.activation_assistance") + " (" +
            Translations.translate("general.error") + " " + errorCode + ")."
        AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(Translations.translate("general.ok"), null).show()
    }

    override fun showNoInternetDialog() {
        // Shown with the child fragment manager, so the dialog belongs to this fragment.
        com.prirero.android.dialogs.NoInternetDialog().show(childFragmentManager, "no_internet")
    }

    /**
     * The check boxes write each requirement's isAccepted directly, so OK can test the same list.
     * The event is activated only when every requirement is accepted; otherwise the dialog just
     * closes. An empty list counts as all accepted.
     */
    override fun showEventPolicyDialog(activationCode: String, legalRequirements: ArrayList<LegalRequirement>) {
        val policies = createPrireRoPolicyView(legalRequirements)
        AlertDialog.Builder(requireContext()).setView(policies)
            .setPositiveButton(Translations.translate("general.ok")) { _, _ ->
                if (legalRequirements.all { it.isAccepted }) onPoliciesAccepted(activationCode)
            }
            .setNegativeButton(Translations.translate("general.cancel"), null)
            .show()
    }

    /** The event's policies are accepted (or it has none): the event is activated. */
    open fun onPoliciesAccepted(activationCode: String) {
        // Treated as a normal activation, neither opened from the event list nor an invitation,
        // and kept on the back stack.
        val directions = SyncFragment.navDirection(activationCode, SyncParams.openedFromEventList(false).isAnInvitation(false), null)
        showFragment(directions.actionId, directions.arguments, true, false)
    }

    /** A policy check box changed. */
    open fun onPolicyCheckBoxClicked() {}

    /** One check box per requirement: its text and link; ticking it accepts the requirement. */
    fun createPrireRoPolicyView(legalRequirements: ArrayList<LegalRequirement>): View {
        val container = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        for (requirement in legalRequirements) {
            // isChecked is set before the listener is attached, so the initial state does not
            // trigger onPolicyCheckBoxClicked. After that, each toggle updates the requirement
            // first and then notifies the subclass.
            container.addView(CheckBox(requireContext()).apply {
                // Null parts are dropped: text "Terms" with linkLabel null gives "Terms", and both
                // present are joined with one space.
                text = listOfNotNull(requirement.text, requirement.linkLabel).joinToString(" ")
                // The requirement id becomes the check box's tag.
                tag = requirement.id
                isChecked = requirement.isAccepted
                setOnCheckedChangeListener { _, checked ->
                    requirement.isAccepted = checked
                    onPolicyCheckBoxClicked()
                }
            })
        }
        return container
    }

    /** A labelled text field; its editor carries [id] as its tag. */
    fun createTextInputFieldWithLabel(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String): View {
        val layout = TextInputLayout(requireContext())
        // The layout is tagged with the id plus LAYOUT_TAG_SUFFIX, so "email" gives "email_layout"
        // and its tag differs from the editor's "email".
        layout.tag = id + LAYOUT_TAG_SUFFIX
        val editor = ActivationTextInputEditText(layout.context)
        editor.tag = id
        editor.hint = placeholder
        // Field types not listed here fall back to plain text input.
        editor.inputType = when (fieldType) {
            ActivationInfo.Field.FieldType.Email -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            ActivationInfo.Field.FieldType.Password -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            ActivationInfo.Field.FieldType.Number -> InputType.TYPE_CLASS_NUMBER
            ActivationInfo.Field.FieldType.Phone -> InputType.TYPE_CLASS_PHONE
            else -> InputType.TYPE_CLASS_TEXT
        }
        layout.addView(editor)
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = label })
            addView(layout)
        }
    }

    /** A labelled spinner of the field's values; the spinner carries [id] as its tag. */
    fun createSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String): View {
        val adapter = ActivationValueAdapter(requireActivity(), values)
        // Registered by field id so other code can reach the adapter through
        // activationSpinnerDataAdapters; a second field with the same id replaces the first
        // adapter.
        activationSpinnerDataAdapters[id] = adapter
        val spinner = Spinner(requireContext()).apply {
            tag = id
            this.adapter = adapter
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.START
            addView(TextView(context).apply { text = label })
            addView(spinner)
        }
    }

    companion object {
        /**
         * Appended to a field id to form the tag of that field's TextInputLayout.
         */
        const val LAYOUT_TAG_SUFFIX = "_layout"
    }
}
