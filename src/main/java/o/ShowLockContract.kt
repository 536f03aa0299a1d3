/*
 * The lock presenter's entry points: load the attempt counter, check the fingerprint and check a
 * password.
 */
package o

/**
 * The event lock screen's presenter (ShowLockPresenter); the screen (lock/event/show/ShowLockFragment) is the first
 * commit's ScrollContract.View.
 */
interface ShowLockContract {

    interface Presenter {
        fun loadLeftAttempts()
        fun checkFingerprint()
        fun checkPassword(password: String)
    }
}
