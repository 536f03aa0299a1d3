package o

/** Contract between the event lock screen (lock/event/show/ShowLockFragment) and its presenter, ShowLockPresenter. */
interface ShowLockContract {

    interface View {
        fun hideView()
        fun showError(textError: String)
        fun showFingerprintDialogOnResume(showFingerprintDialogOnResume: Boolean)
        fun disableFingerprintAuth()
        fun showEventList()
    }

    interface Presenter {
        fun loadLeftAttempts()
        fun checkFingerprint()
        fun checkPassword(password: String)
    }
}
