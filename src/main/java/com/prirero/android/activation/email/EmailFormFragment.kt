/*
 * Shows the form an e-mail activation asks for before its PIN step. The presenter is built from
 * the fragment arguments and calls back addTextInputField or addSpinnerInputField for each entry.
 * Every field is tagged with its id inside formContainer, and getValueFromViewWithTag reads it
 * back by that tag. Typing in any text field makes the presenter re-check the form, the button
 * asks it to confirm, and on success showActivationSuccess navigates on with the bundle it is
 * given.
 */
package com.prirero.android.activation.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.core.widget.doAfterTextChanged
import com.bayer.ph.bayerspotme.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentEmailFormActivationBinding
import com.prirero.android.models.ActivationInfo
import o.EmailFormContract
import o.EmailFormPresenter
import shared.ActivationTextInputEditText

/** The form an e-mail activation asks for before the PIN step: one field per form entry; continue opens the PIN step. */
class EmailFormFragment : ActivationPageFragment(), EmailFormContract.View {

    private lateinit var binding: FragmentEmailFormActivationBinding
    private lateinit var presenter: EmailFormContract.Listener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEmailFormActivationBinding.inflate(inflater, container, false)
        setTitleTextView(binding.titleTextView)
        setDescriptionTextView(binding.descriptionTextView)
        setButton(binding.button)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = EmailFormPresenter(arguments, this)
        // The button is registered by setButton in onCreateView, so its listener can only be
        // attached from here on.
        button.setOnClickListener { presenter.showConfirmation() }
        presenter.load()
    }

    override fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String) {
        val inputField = createTextInputFieldWithLabel(fieldType, id, label, placeholder)
        // The text field inside the new row is found by its id tag, and each edit reports to the
        // presenter so it can re-evaluate the form.
        inputField.findViewWithTag<ActivationTextInputEditText>(id).doAfterTextChanged { presenter.onFieldsChanged() }
        binding.formContainer.addView(inputField)
    }

    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) {
        binding.formContainer.addView(createSpinnerInputField(id, values, label))
    }

    /**
     * A field is looked up by the same id tag it was added with; an id with no matching view, or a
     * view of another type, gives an empty string.
     */
    override fun getValueFromViewWithTag(id: String): String = when (val view = binding.formContainer.findViewWithTag<View>(id)) {
        is ActivationTextInputEditText -> view.text.toString()
        is Spinner -> activationSpinnerDataAdapters[id]?.values?.getOrNull(view.selectedItemPosition)?.identifier ?: ""
        else -> ""
    }

    /** The form is filled in: the PIN step. */
    override fun showActivationSuccess(bundle: Bundle) = showFragment(R.id.to_fragment_email_success, bundle, true, false)
}
