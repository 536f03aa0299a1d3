/*
 * Shows the brand code page of the universal app, using the layout of the branding dialog.
 * BrandingPresenter is created in onCreate and fills the description, hint and image through the
 * callbacks once load is called. Every keystroke is passed to the presenter, and OK reaches it
 * only while the base class reports the button enabled. Cancel pops this page off the navigation
 * back stack.
 */
package com.prirero.android.activation.universallogin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.SetBrandingDialogBinding
import core.BrandingContract
import o.BrandingPresenter

/** The rebranding page of the universal app (the landing's rebrand label): a brand code, checked and applied by o.BrandingPresenter. */
class ActivationUniversalLoginFragment : ActivationPageFragment(), BrandingContract.View {

    private lateinit var presenter: BrandingContract.Listener
    private lateinit var binding: SetBrandingDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = BrandingPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SetBrandingDialogBinding.inflate(inflater, container, false)
        // The dialog's OK button serves as the page button, so the base class's enabled state
        // applies to it.
        setButton(binding.ok)
        setDescriptionTextView(binding.subtitleTextView)
        progressBar = binding.progressBar
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // load fills the page texts before any input is watched.
        presenter.load()
        binding.brandingTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Passes the whole current text on every edit, not only the changed part.
                presenter.onBrandingInputChanged(charSequence.toString())
            }
        })
        button.setOnClickListener {
            if (isButtonEnabled()) presenter.onContinue()
        }
        // Cancel pops this page off the back stack and returns to the page that opened it.
        binding.cancel.setOnClickListener { NavHostFragment.findNavController(this).popBackStack() }
    }

    override fun displayImage() {
        // The icon is set as the top compound drawable, so it appears above the subtitle.
        binding.subtitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, android.R.drawable.ic_menu_compass, 0, 0)
    }

    override fun displayBrandingDescription(description: String) = displayDescriptionText(description)

    override fun displayBrandingInputHint(brandingHint: String) {
        binding.brandingTextInputEditText.hint = brandingHint
    }

    /**
     * Read directly from the field, so it returns whatever is typed at the moment of the call.
     */
    override fun getBrandingInputValue(): String = binding.brandingTextInputEditText.text.toString()
}
