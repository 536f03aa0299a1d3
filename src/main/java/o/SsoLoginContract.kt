/*
 * The view is a policy view; the presenter adds start, activation-button state-change and
 * activation-click callbacks.
 */
package o

/** The SSO login page: its policies, notices and the button that opens the identity provider. */
interface SsoLoginContract {
    interface View : LegalRequirementsContract.PolicyView

    interface Presenter : BaseContract.Presenter {
        fun onStart()
        fun onActivationButtonStateChanged()
        fun onActivationClicked()
    }
}
