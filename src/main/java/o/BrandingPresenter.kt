/*
 * Runs a branding-code entry screen. load resets the stored branding, sets the labels and keeps
 * the button disabled until the input has non-blank text. onContinue shows progress and asks the
 * model to validate the entered id through a SubmitCallback. On success the callback stores the id
 * and calls onActivate, which runs activatePublicApp on first run or goes straight to onSuccess.
 * Success paths restore the button and call showNextPage, while error paths hide progress and show
 * the button again.
 */
package o

import com.prirero.android.models.ActivationInfo
import core.BrandingContract

class BrandingPresenter private constructor(
        private val view: BrandingContract.View, logger: EmailProvider
) : BasePresenter(view, logger), BrandingContract.Listener {

    private val activationType = activationTypeFor(ActivationInfo.Type.Sso.id)

    constructor(view: BrandingContract.View) : this(view, EmailProvider())

    override fun load() {
        // Resets the stored branding before the screen is shown; a new value is stored only by
        // SubmitCallback after validation succeeds.
        model.storeBranding("")
        view.displayImage()
        view.displayBrandingInputHint(localize("rebranding.rebranding_labels.rebrand_placeholder"))
        view.displayBrandingDescription(localize("rebranding.rebranding_labels.rebrand_subtitle"))
        // Uses the SSO activation type's continue label when it is set, otherwise the generic
        // localization key.
        view.displayButtonText(localize(activationType.continueLabel ?: "instantiation.continue_button_title"))
        view.hideProgressBar()
        // The button starts disabled; onBrandingInputChanged enables it once the input holds
        // non-whitespace text.
        view.disableButton()
    }

    override fun onBrandingInputChanged(input: String) {
        // isNotBlank treats whitespace as empty, so "   " keeps the button disabled.
        if (input.isNotBlank()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onContinue() {
        // loading indicator
        view.hideButton()
        view.showProgressBar()
        val brandingId = view.getBrandingInputValue()
        // The entered id is captured in the callback, so storeBranding later receives exactly the
        // value that was validated.
        model.validateBranding(brandingId, SubmitCallback(this, brandingId))
    }

    override fun onActivate() {
        // On first run the progress bar stays visible while activatePublicApp runs. Otherwise the
        // flow jumps directly to onSuccess.
        if (isFirstRun()) {
            view.hideButton()
            view.showProgressBar()
            activatePublicApp()
        } else {
            onSuccess()
        }
    }

    override fun onError() {
        view.hideProgressBar()
        view.showButton()
        view.disableButton()
    }

    override fun onSuccess() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        showNextPage()
    }

    override fun onErrorMessage(message: String?) {
        message?.let {
            view.showToastMessage(message)
        }
        view.hideProgressBar()
        view.showButton()
        view.disableButton()
    }

    /**
     * Performs the same UI restore and navigation as onSuccess.
     */
    override fun onPublicAppActivated() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        showNextPage()
    }

    private fun showNextPage() {
        // With more than one page the list fragment is shown. Otherwise the first page opens
        // directly at index 0. An empty pages list makes pages[0] throw.
        if (activationInfo.pages.size > 1) {
            view.showActivationListPageFragment()
        } else {
            val type = activationInfo.pages[0].type
            showActivationScreen(type, 0)
        }
    }


    class SubmitCallback internal constructor(private val presenter: BrandingPresenter, private val input: String) : RebrandingModel.Callback {

        override fun onSuccess() {
            presenter.model.storeBranding(input)
            presenter.onActivate()
        }

        /**
         * Unlike presenter.onError, this leaves the button's enabled state unchanged and shows a
         * localized error toast instead.
         */
        override fun onError() {
            presenter.view.hideProgressBar()
            presenter.view.showButton()
            presenter.view.showToastMessage(presenter.localize("rebranding.brand_error_text"))
        }
    }

}
