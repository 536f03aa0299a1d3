/*
 * Login contract that pairs a view, which shows error dialogs or the account login fragment, with
 * a presenter that is told of retries and text edits.
 */
package o

interface LoginScreen {
    interface LoginView : BaseContract.BaseView, BaseContract.ExtendedView {
        fun showErrorDialog(title: String, message: String, positiveButtonLabel:String?)

        fun showAccountLoginFragment()
    }

    interface Presenter : BaseContract.BasePresenter  {

        fun onRetry()

        fun onTextChanged(value:String)
    }

    fun leftInset() : Float
    fun topInset() : Float
    fun rightInset() : Float
    fun bottomInset() : Float

}
