/*
 * Hosts a public-login activation form that an MVP presenter builds and validates. The presenter
 * is created in onCreate with this fragment as its view, and onCreateView asks it to show the form
 * once the containers are bound. The add methods fill the containers with text fields, spinners
 * and policy views, and text edits and policy checkbox clicks report back through onFieldChanged.
 * On submit the presenter reads entries through getValueFromViewWithTag, then either shows an
 * error dialog or moves to the success screen.
 */
package com.prirero.android.activation.publiclogin

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.bayer.ph.bayerspotme.R
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import shared.ActivationPublicLoginContract
import shared.ActivationPublicLoginPresenter
import shared.ActivationTextInputEditText

class ActivationPublicLoginFragment : ActivationPageFragment(), ActivationPublicLoginContract.View {

    /**
     * Assigned in onCreate, which runs before onCreateView, so it already exists when showForm is
     * called there.
     */
    private lateinit var presenter: ActivationPublicLoginContract.Presenter
    private lateinit var formContainer: LinearLayout
    private lateinit var prireRoPolicyContainer: LinearLayout
    private lateinit var noticesHtml: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ActivationPublicLoginPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Layout of the public login form
        val view = inflater.inflate(2131624130, null)
        formContainer = view.findViewById(R.id.formContainer)
        prireRoPolicyContainer = view.findViewById(R.id.prireRoPolicyContainer)
        setButton(view.findViewById(R.id.button))
        setTitleTextView(view.findViewById(R.id.titleTextView))
        setDescriptionTextView(view.findViewById(R.id.descriptionTextView))
        noticesHtml = view.findViewById(R.id.noticesHtml)
        // Called only after every lateinit view field is assigned, because the add and show
        // methods write into formContainer, prireRoPolicyContainer and noticesHtml.
        presenter.showForm()
        return view
    }

    override fun onStart() {
        super.onStart()
        // setOnClickListener replaces any earlier listener, so running this on every onStart does
        // not stack handlers.
        initListeners()
    }

    private fun initListeners() {
        button.setOnClickListener {
            // A tap counts only while isButtonEnabled() is true, so the presenter is not asked to
            // submit an incomplete form.
            if (isButtonEnabled()) presenter.submit()
        }
    }

    override fun showNoticesHtml(html: String) {
        val noticesHtml = this.noticesHtml

        noticesHtml.visibility = View.VISIBLE
        // API 24 and above use the compact mode flag, and older devices fall back to the
        // single-argument overload.
        noticesHtml.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(html)
        }
        // Without this movement method, links in the notices would show but not respond to taps.
        noticesHtml.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun addPrireRoPolicies(
        legalRequirements: java.util.ArrayList<LegalRequirement>
    ) {
        val prireRoPoliciesView = createPrireRoPolicyView(legalRequirements)
        this.prireRoPolicyContainer.addView(prireRoPoliciesView)
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.onFieldChanged()
    }

    override fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String) {
        val inputField = createTextInputFieldWithLabel(fieldType, id, label, placeholder)
        // The created field must tag its edit text with id, or this lookup finds nothing to attach
        // the watcher to.
        val textInput = inputField.findViewWithTag<ActivationTextInputEditText>(id)
        addTextInputListener(textInput)
        formContainer.addView(inputField)
    }

    private fun addTextInputListener(textInputEditText: ActivationTextInputEditText) {
        textInputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Every character change notifies the presenter, so it can re-check the form after
            // each keystroke.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                presenter.onFieldChanged()
            }
        })
    }

    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String
    ) {
        val inputField = createSpinnerInputField(id, values, label)
        formContainer.addView(inputField)
    }

    /**
     * A text field returns its raw text, and a spinner returns the identifier of the value at its
     * selected position, e.g. position 2 maps to values[2]. An unknown tag, a missing adapter or a
     * null choice gives an empty string.
     */
    override fun getValueFromViewWithTag(id: String): String {
        val view = formContainer.findViewWithTag<View>(id)

        return when (view) {
            is ActivationTextInputEditText -> view.text.toString()
            is Spinner -> {
                val adapter = activationSpinnerDataAdapters[id]
                adapter?.let {
                    val choice = adapter.values[view.selectedItemPosition]
                    choice?.identifier ?: ""
                } ?: ""
            }
            else -> ""
        }
    }

    fun showErrorOnTextInputFieldWithTag(id: String, errorMessage: String) {
        // The wrapping layout is tagged id plus LAYOUT_TAG_SUFFIX, and a missing layout makes both
        // calls no-ops.
        val inputField = formContainer.findViewWithTag<View>(id + LAYOUT_TAG_SUFFIX) as TextInputLayout?
        inputField?.isErrorEnabled = true
        inputField?.error = errorMessage
    }

    fun clearErrorOnTextInputFieldWithId(id: String) {
        val inputField = formContainer.findViewWithTag<View>(id + LAYOUT_TAG_SUFFIX) as TextInputLayout?
        inputField?.isErrorEnabled = false
        // Turning the error off and blanking the message removes the error text from the field.
        inputField?.error = ""
    }

    override fun showActivationError() {
        showBackEndErrorDialog(
            1601,
            "instantiation.activation_assistance"
        )
    }

    override fun showActivationSuccess(bundle: Bundle) {
        // The bundle from the presenter is handed on to the email success destination.
        showFragment(R.id.to_fragment_email_success, bundle, true, false)
    }

}
