/*
 * Declares both sides of the e-mail activation page. The view shows legal requirements, input hint
 * and description, HTML notices and field errors, returns the typed e-mail, and opens the form or
 * success screen with a Bundle; the listener gets start, resume, e-mail changes and the continue
 * click.
 */
package o

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement

/** The e-mail activation page as ActivationPagePresenter drives it (the same view stands, pending, as NoOpTimeProvider.EmailView). */
interface ActivationView : BaseContract.View {
    fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
    fun displayEmailInputHint(emailInputHint: String?)
    fun displayEmailInputDescription(emailInputDescription: String?)
    fun getEmailInputValue(): String
    fun showErrorOnTextInputField(errorMessage: String)
    fun showNoticesHtml(html: String)
    fun showActivationForm(bundle: Bundle)
    fun showActivationSuccess(bundle: Bundle)
}

/** The e-mail activation page's calls to its presenter. */
interface ActivationPageListener : BaseContract.Presenter {
    fun onStart()
    fun onResume()
    fun onEmailChanged(email: String)
    fun onContinueClicked()
}
