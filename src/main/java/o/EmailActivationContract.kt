/*
 * Declares the PIN screen's roles: a view that adds nothing to CodecOutput.View, and a presenter
 * driven by screen events and the entered code.
 */
package o

/** The e-mail PIN screen (the first commit's CodecOutput.View) and its presenter. */
interface EmailActivationContract {
    interface View : CodecOutput.View

    interface Presenter : BaseContract.Presenter {
        fun loadArguments()
        fun displayTexts()
        fun requestEmail()
        fun restoreResendText()
        fun onOpenEmailClicked()
        fun validatePin(code: CharSequence)
    }
}
