/*
 * Declares a lock-input contract: the outer interface takes progress and position updates,
 * Listener receives three entered passwords, and View shows hints, loading, per-field errors and
 * dismissal.
 */
package o

import com.prirero.android.lock.data.LockFieldType

interface LockInputContract {

    fun update(progress: Float, position: Long)

    interface Listener {
        fun onResult(
            oldPassword: String,
            newPassword: String,
            confirmNewPassword: String
        )
    }

    interface View {

        fun showHint(hint: String)

        fun showLoading()

        fun hideLoading()

        fun onItemReceived()

        fun showError(fieldId: LockFieldType, error: String?)

        fun dismiss()
    }
}
