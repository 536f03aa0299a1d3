package core

import androidx.fragment.app.strictmode.FragmentStrictMode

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

    /**
     * Builds a PropertyAccess from the given strict-mode value and composer.
     */
    fun create(mode: FragmentStrictMode.RemoteActionCompatParcelizer, composer: Composer): PropertyAccess
}
