/*
 * Declares a lock-change contract of three interfaces: the outer one is started, fed range and
 * progress updates, queried for a position and stopped; View shows the keyboard for a LockType,
 * titles, hints and per-field errors; Listener gets onStart and the three entered password
 * strings.
 */
package o

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

interface LockChangeContract {

    fun start()

    fun updateRange(start: Long, end: Long, progress: Float)

    fun currentPosition(): Long

    fun stop()

    interface View {
        fun showKeyboard(lockType: LockType)

        fun showTitle(title: String)

        fun showSubtitle(subtitle: String)

        fun showOldPasswordHint(oldPasswordHint: String)

        fun showNewPasswordHint(newPasswordHint: String)

        fun showConfirmNewPasswordHint(confirmPasswordHint: String)

        fun showError(fieldId: LockFieldType, error: String?)

        fun hide()

        fun showToastMessage(error: String)

        fun clearErrors()
    }

    interface Listener {
        fun onStart()

        fun onResult(
            oldPassword: String,
            newPassword: String,
            confirmNewPassword: String
        )
    }
}
