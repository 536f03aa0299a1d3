/*
 * Shows a third-party login form whose fields come from the presenter. showFields makes the
 * presenter call back addTextInputField or addSpinnerInputField. Each input is tagged with its id,
 * and each TextInputLayout with the id plus LAYOUT_TAG_SUFFIX. On submit the presenter reads
 * values by tag, can flag fields through showErrorOnTextInputFieldWithTag, and calls installEvent
 * on success. The presenter is created in onCreate and outlives view recreation, while the fields
 * are rebuilt whenever onViewCreated runs.
 */
package com.prirero.android.activation.thirdpartylogin

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import app.ThirdPartyLoginPresenter
import app.ThirdPartyLoginContract
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentThirdPartyLoginActivationBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import shared.ActivationTextInputEditText

/** The third-party login page: the page's form, sent to its endpoint by app.ThirdPartyLoginPresenter. */
class ActivationThirdPartyLoginFragment : ActivationPageFragment(), o.Telemetry.Form {

    private lateinit var presenter: ThirdPartyLoginContract.ActivationPresenter
    private lateinit var binding: FragmentThirdPartyLoginActivationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before any view exists, so it must not touch views before showFields is called.
        presenter = ThirdPartyLoginPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentThirdPartyLoginActivationBinding.inflate(inflater, container, false)
        setButton(binding.continueButton)
        setTitleTextView(binding.title)
        setDescriptionTextView(binding.description)
        progressBar = binding.progressBar
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fields are added only after the binding exists, because they go into its form container.
        presenter.showFields()
        button.setOnClickListener {
            if (isButtonEnabled()) presenter.submit()
        }
    }

    override fun showNoticesHtml(html: String) {
        binding.noticesHtml.visibility = View.VISIBLE
        // The two-argument fromHtml needs API 24 (N), so older devices fall back to the legacy
        // one-argument parse.
        binding.noticesHtml.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(html)
        }
        // Makes the links in the notice clickable.
        binding.noticesHtml.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        binding.prireRoPolicyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.updateButton()
    }

    override fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, placeholder: String?) {
        // The row is built with an empty label, so only the placeholder describes the field.
        val inputField = createTextInputFieldWithLabel(fieldType, id, "", placeholder.orEmpty())
        inputField.findViewWithTag<ActivationTextInputEditText>(id).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Any edit removes the error shown on that field, so an error lasts only until the
                // user types.
                clearErrorOnTextInputFieldWithTag(id)
            }
        })
        binding.formContainer.addView(inputField)
    }

    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String?) {
        binding.formContainer.addView(createSpinnerInputField(id, values, label.orEmpty()))
    }

    override fun getValueFromViewWithTag(id: String): String? {
        return when (val view = binding.formContainer.findViewWithTag<View>(id)) {
            is ActivationTextInputEditText -> view.text.toString()
            is Spinner -> activationSpinnerDataAdapters[id]?.let { it.values[view.selectedItemPosition]?.identifier } ?: ""
            else -> ""
        }
    }

    override fun showErrorOnTextInputFieldWithTag(id: String, errorMessage: String) {
        // The error goes on the layout that wraps the field, found by the id plus
        // LAYOUT_TAG_SUFFIX. The nullable cast turns a missing layout into a no-op.
        val inputField = binding.formContainer.findViewWithTag<View>(id + LAYOUT_TAG_SUFFIX) as TextInputLayout?
        inputField?.isErrorEnabled = true
        inputField?.error = errorMessage
    }

    private fun clearErrorOnTextInputFieldWithTag(id: String) {
        val inputField = binding.formContainer.findViewWithTag<View>(id + LAYOUT_TAG_SUFFIX) as TextInputLayout?
        inputField?.isErrorEnabled = false
        inputField?.error = ""
    }

    override fun installEvent(activationCode: String) {
        // Installing goes through the base class's onPoliciesAccepted with the activation code.
        onPoliciesAccepted(activationCode)
    }
}
