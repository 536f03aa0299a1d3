/*
 * Pairs a passive view with a presenter. The presenter turns viewReady, taps, and back and close
 * presses into the view calls that switch between the component list and one component's detail.
 */
package com.prirero.android.attributions

import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense

/** The open-source licences screen: what its dialog shows and what its presenter hears. */
interface OpenSourceContract {

    interface OpenSourceView {
        fun dismissView()
        fun initAdapter(componentLicenses: List<ComponentLicense>)
        fun displayToolbarTitle(title: String)
        fun displayFossList()
        fun hideFossList()
        fun displayFossDetail(htmlContent: String)
        fun hideFossDetail()
    }

    interface OpenSourcePresenter {
        fun viewReady()
        fun fossItemClicked(component: Component)
        fun backButtonClicked()
        fun closeButtonClicked()
    }
}
