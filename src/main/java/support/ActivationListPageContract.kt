/*
 * Pairs the activation list page's view, which adds one labelled button per page, with a presenter
 * that is started first and then told which page or activation the user picked.
 */
package support

import o.BaseContract

/** The activation list page: one button per activation page of the configuration. */
interface ActivationListPageContract {

    interface View : BaseContract.View {
        /** [activationPageIndex] is the page's position in the list and comes back in onActivationSelected. */
        fun addButton(label: String?, activationType: String, activationPageIndex: Int)
    }

    interface Presenter : BaseContract.Presenter {
        fun start()
        fun onPageSelected(type: String, position: Int)
        fun onActivationSelected(type: String, index: Int)
    }
}
