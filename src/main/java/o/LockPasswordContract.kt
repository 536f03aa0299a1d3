/*
 * Declares a password contract: View shows or clears per-field errors, toasts and hides; Listener
 * receives the old and new passwords.
 */
package o

import com.prirero.android.lock.data.LockFieldType

interface LockPasswordContract {

    interface View {

        fun showError(fieldId: LockFieldType, error: String?)

        fun showToastMessage(error: String)

        fun clearErrors()

        fun hideView()
    }

    interface Listener {
        fun onEvent(
            oldPassword: String,
            newPassword: String
        )
    }
}
