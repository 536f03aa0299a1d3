/*
 * Declares the view and presenter interfaces for the activation flow. A form view builds text and
 * spinner fields at runtime and reads their values back by tag. A landing view is controlled
 * through footer labels, image and label toggles and link intents, and presenters react to user
 * events. The interfaces hold no state of their own; any order of calls comes from the presenters
 * that drive the views.
 */
package o

import android.os.Bundle

import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo

interface ActivationContract {
    fun elevationAt(index: Int): Any
    interface ActivationView : BaseContract.View {
        /**
         * Each field is identified by its id string, which is also the key type that
         * getValueFromViewWithTag takes when reading a value back.
         */
        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String)

        /**
         * The spinner's choices come from the values list as given, with label shown beside it.
         */
        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)

        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        /**
         * Returns a non-null String, so an implementation must produce some value even for a field
         * the user left empty.
         */
        fun getValueFromViewWithTag(id: String): String

        fun showActivationError()

        /**
         * The bundle is passed through as is; its keys are set by the caller, not by this
         * contract.
         */
        fun showActivationSuccess(bundle: Bundle)

        fun showNoticesHtml(html: String)
    }

    interface ProgressView : BaseContract.Presenter {

        fun showProgress()

        fun hideProgress()
    }

    /** The landing (welcome) screen, as app.ActivationPresenter drives it. */
    interface LandingView : BaseContract.View {
        fun setLeftFooterLabel(label: String)
        fun setRightFooterLabel(label: String)
        fun setCenterFooterLabel(label: String)
        fun showFossLibraryLabel()
        fun hideFossLibraryLabel()
        fun showDefaultAppImage()
        fun showUniversalAppImage()
        fun showUniversalAppLabel()
        fun hideUniversalAppLabel()
        fun setUniversalAppLabel(label: String)
        fun themeUniversalAppImageBackgroundColor()
        fun showOpenSourceDialog()
        /**
         * Both footer actions take the same ActivationInfo.Footer, so one footer model can open
         * either a mail intent or a custom tab.
         */
        fun createMailIntent(footer: ActivationInfo.Footer)
        fun createCustomTabsIntent(footer: ActivationInfo.Footer)
        fun showScanIcon()
        fun hideScanIcon()
    }

    /** The landing presenter's calls. */
    interface Presenter : BaseContract.Presenter {
        fun start()
        fun loadContent()
        fun showContent()
        fun showReady()
        fun showError(message: String?)
        fun onRequestFinished()
        fun onContinue()
        fun onAccountChanged()
        fun onRightFooterClick()
        fun onLeftFooterClick()
        fun onOpenSourceClick()
        fun onLayoutChanged(first: Int, second: Int)
        fun onScan()
    }

    /** The presenter of the activation forms (public login). */
    interface ActivationPresenter : BaseContract.Presenter {
        fun showForm()
        fun submit()
        fun onFieldChanged()
        fun onFieldFocusLost()
    }
}
