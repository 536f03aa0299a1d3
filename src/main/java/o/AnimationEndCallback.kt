/*
 * Declares callback contracts with no behavior of their own: a suspending write that takes an
 * animation's end reason and last value and returns a Float, a nested view interface for
 * login-screen texts, errors, fingerprint and password-reset controls and dismissal through a
 * launcher that receives a PrireRoActivity, and a set of result callbacks. Implementers supply all
 * behavior, and no call order is imposed.
 */
package o

import androidx.compose.animation.core.AnimationEndReason
import com.prirero.android.PrireRoActivity

interface AnimationEndCallback {

    suspend fun write(animationEndReason: AnimationEndReason, lastValue: Float) : Float

    interface LoginView {
        fun showForgotPasswordText(text: String)
        fun showAlertText(text: String)
        fun showFingerprintText(text: String)
        fun disableTouchListener()
        fun showEditCodeText(text: String?)
        fun setToolbarMenuResetMode()
        fun showPasswordHint(text: String)
        fun clearError()
        fun hidePasswordField()
        fun showError(text: String?)
        fun dismiss(launcher: ActivityLauncher)
        fun showFingerprintDialogOnResume(show: Boolean)
        fun disableFingerprintAuth()
        fun showToastMessage(text: String)
        fun disableRecoverPassword()

        interface PasswordResetView {
            fun onReset()
        }

        interface ActivityLauncher {
            fun launch(activity: PrireRoActivity)
        }
    }

    interface ResultCallbacks {
        fun write()
        fun onSuccess()
        fun setFingerprintEnabled(enabled: Boolean?)
        fun showErrorText(text: String)
        fun read()
        fun showErrorDialog()

    }

}
