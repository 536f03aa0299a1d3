/*
 * Only the presenter side is declared, extending BaseContract.Presenter. Each field change or user
 * action is its own call, and policy acceptance carries a code.
 */
package o

/**
 * The event login (StandardPlus) page's calls to its presenter, o.LoginPresenter; its view is the first commit's
 * LoginContract.View. Written from the presenter's overrides: the first commit has no file for it.
 */
interface ActivationPageContract {
    interface Presenter : BaseContract.Presenter {
        fun start()
        fun onRequirementsChanged()
        fun onEmailChanged(email: String)
        fun onPasswordChanged(password: String)
        fun onLoginClicked()
        fun onPoliciesAccepted(code: String)
        fun onActivationCancelled()
    }
}
