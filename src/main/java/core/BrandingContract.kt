/*
 * Groups the contracts of the branding screen. The View shows an image, a description and an input
 * hint, and gives back the typed value. The Presenter is told which branding was chosen. The
 * Listener takes page actions and their results, and create builds a PropertyAccess.
 */
package core

import androidx.compose.runtime.Composer
import androidx.fragment.app.strictmode.FragmentStrictMode
import o.BaseContract

interface BrandingContract {

    interface View : BaseContract.View {
        fun displayImage()
        fun displayBrandingDescription(description: String)
        fun displayBrandingInputHint(brandingHint: String)
        fun getBrandingInputValue(): String
    }

    interface Presenter : BaseContract.Presenter {
        fun onBrandingSelected(brandingSelected: String)
    }

    /** The rebranding page's calls to its presenter (o.BrandingPresenter), and the model's answers. */
    interface Listener : BaseContract.Presenter {
        fun load()
        fun onBrandingInputChanged(input: String)
        fun onContinue()
        fun onActivate()
        fun onError()
        fun onSuccess()
        fun onErrorMessage(message: String?)
        fun onPublicAppActivated()
    }

    fun create(mode: FragmentStrictMode.Policy, composer: Composer): PropertyAccess
}
