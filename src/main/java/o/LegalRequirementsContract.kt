/*
 * Declares the contract between a policy screen and its presenter: a view that lists legal
 * requirements, shows notice HTML and opens an activation URL, plus an action listener.
 */
package o

import com.prirero.android.legalrequirements.data.LegalRequirement

interface LegalRequirementsContract {
    interface ActionsListener : BaseContract.BaseActionsListener {
        fun onAction()
    }

    fun scale(source: Float): Float

    interface PolicyView : BaseContract.BaseView {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showNoticesHtml(html: String)
        fun openActivationUrl(endPoint: String)
    }
}
