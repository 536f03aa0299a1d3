/*
 * Groups the activation flow's contracts: a list source, the view a presenter drives, a
 * password-entry view, login-progress callbacks, the presenter interface and alias interfaces.
 * BasePresenter calls the View methods from its LiveData observers. It casts its view to
 * PasswordActivationView only when it has a password description to show.
 */
package o

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty

/**
 * Contracts for the activation screens: a list source plus view and callback interfaces.
 */
interface BaseContract {
    fun itemAt(position: Int): Any
    fun read(): List<Int>

    /**
     * Password-entry view operations for screens that collect a new password and its confirmation.
     */
    interface PasswordActivationView {
        // Of these methods, displayPasswordDescription receives R.color resource ids from
        // BasePresenter as its colour code, not ARGB values.
        fun displayPasswordInputHint(passwordInputHint: String)
        fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String)
        // colorCode lets the description be tinted, e.g. to show password strength or a failed
        // rule.
        fun displayPasswordDescription(description: String, colorCode: Int)
        fun displayPasswordConfirmMatch(message: String)
        fun displayPasswordConfirmNotMatch(message: String)
        fun getPasswordInputValue(): String
        fun getPasswordConfirmationInputValue(): String
    }

    /**
     * Base view for activation screens; PasswordResetPresenter casts its view to this type when building its
     * superclass.
     */
    interface View {
        /**
         * BasePresenter observes its LiveData results with this owner, so answers arrive only
         * while the owner is active.
         */
        fun getLifecycleOwner(): LifecycleOwner
        /**
         * BasePresenter passes the event id as activationCode when an event's own requirements are
         * found.
         */
        fun showEventPolicyDialog(
            activationCode: String,
            legalRequirements: ArrayList<LegalRequirement>,
        )
        fun showEventListFragment(email: String)
        /**
         * BasePresenter's already-activated dialog passes four translated labels and the entered
         * code as additionalArg.
         */
        fun showDialog(
            title: String,
            message: String,
            positiveButtonLabel: String,
            negativeButtonLabel: String,
            additionalArg: Any?,
        )
        /**
         * Back-end errors carry a numeric code plus an i18n key for the message to display.
         */
        fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?)
        fun showNoInternetDialog()
        /**
         * addToBackStack and clearBackStack control how the new fragment affects back navigation.
         */
        fun showFragment(
            id: Int,
            bundle: Bundle,
            addToBackStack: Boolean,
            clearBackStack: Boolean,
        )
        /**
         * BasePresenter.showActivationScreen picks one of these by the page's login type id.
         */
        fun showActivationEmailLoginFragment()
        fun showActivationAccountLoginLandingFragment()
        fun showActivationEventLoginFragment()
        fun showActivationSsoFragment()
        fun showActivationUniversalLoginFragment()
        fun showActivationWithScanFragment()
        fun showActivationListPageFragment()
        fun showActivationThirdPartyLoginFragment()
        fun showActivationPublicLoginFragment()
        /**
         * The offline welcome failure calls hideProgressBar, showButton and enableButton, then
         * sets the title, description and button texts.
         */
        fun hideButton()
        fun enableButton()
        fun disableButton()
        fun showButton()
        fun showProgressBar()
        fun hideProgressBar()
        /**
         * Both receive colour ints that BasePresenter.applyTheme parses from the theme.
         */
        fun setButtonColor(buttonColor: Int)
        fun setButtonFontColor(buttonFontColor: Int)
        fun displayTitleText(title: String)
        fun displayDescriptionText(description: String)
        fun displayButtonText(text: String)
        fun showToastMessage(message: String)
    }

    /**
     * Callbacks for login progress; reportLoginState and updateLoginState take the same arguments,
     * and flowStep may be null.
     */
    interface AudioAttributesCompatParcelizer {
        fun onStarted()
        fun reportLoginState(
            type: ActivationInfo.Type,
            state: LoginProperty.State,
            flowStep: Int?,
        )
        fun updateLoginState(
            type: ActivationInfo.Type,
            state: LoginProperty.State,
            flowStep: Int?,
        )
        fun onFinished()
        fun read()
        fun write(errorMessage: String)
    }

    /** Calls every activation presenter answers (written from the presenters that override them). */
    interface Presenter {
        fun onViewCreated()
        /**
         * code may be null; the public-app tracking passes null.
         */
        fun trackPinActivation(type: ActivationInfo.Type, state: LoginProperty.State, code: Int?)
        fun trackLogin(type: ActivationInfo.Type, state: LoginProperty.State, code: Int?)
        fun clearPasswordScores()
        fun applyTheme()
        /**
         * BasePresenter sends the entered code to its already-activated check.
         */
        fun onActivationCodeEntered(code: String)
    }

    /** The names other contracts extend for the same view and presenter. */
    interface BaseView : View
    interface ExtendedView : View
    interface BasePresenter : Presenter
    /**
     * A marker interface with no members.
     */
    interface BaseActionsListener
}
