/*
 * The View extends BaseContract.View, while this Presenter extends nothing, so the Presenter
 * declares every call it receives itself. Password and confirmation changes arrive with their new
 * value, and the View can also hand both fields back through its properties. A field change
 * carries an index that may be null.
 */
package o

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement

/** The account sign-up screen (its presenter is o.AccountSignUpPresenter): password, its confirmation, policies. */
interface AccountSignUpContract {

    interface View : BaseContract.View {
        val passwordInputValue: String
        val passwordConfirmationInputValue: String
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun displayPasswordInputHint(passwordInputHint: String)
        fun displayPasswordConfirmationInputHint(hint: String)
        fun displayPasswordConfirmMatch(text: String)
        fun displayPasswordConfirmNotMatch(text: String)
        /**
         * The colour arrives as an Int next to the text.
         */
        fun displayPasswordDescription(text: String, colorRes: Int)
        fun showNoticesHtml(html: String)
        fun showActivationSuccess(bundle: Bundle)
        fun showErrorDialog(title: String, message: String, positiveButtonLabel: String?)
    }

    interface Presenter {
        fun onStart()
        fun onRetry()
        fun onSignUpClick()
        fun onPasswordChanged(password: String)
        fun onConfirmPasswordChanged(password: String)
        fun onFieldChanged(index: Int?)
    }
}
