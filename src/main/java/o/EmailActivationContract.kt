package o

/** The e-mail PIN screen and its presenter (the same view stands, pending, as CodecOutput.View). */
interface EmailActivationContract {
    interface View : BaseContract.View {
        fun showPinLayout()
        fun showInvalidCodeLayout()
        fun displayQuestionText(question: String)
        fun displayOpenEmailText(open: String)
        fun displayResendText(resend: String?)
        fun startResendCountDown(label: String?, countDownStartSecond: Int)
        fun showResendText()
        fun hideResendText()
        fun clearPinFields(millisBeforeExecution: Long)
        fun displayInvalidCodeText(invalidMessage: String)
        fun openEmailApp()
    }

    interface Presenter : BaseContract.Presenter {
        fun loadArguments()
        fun displayTexts()
        fun requestEmail()
        fun restoreResendText()
        fun onOpenEmailClicked()
        fun validatePin(code: CharSequence)
    }
}
