/*
 * Declares the lock screen contract: the view shows titles, hints, per-field errors and toasts and
 * dismisses through a callback, while SubmitListener receives both entered passwords or a cancel.
 */
package o

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

interface LockContract {
    interface LockView {
        interface DismissCallback {
            fun onDismissed()
        }

        fun dismiss(callback: DismissCallback)
        fun showKeyboard(lockType: LockType)
        fun clearErrors()

        fun showTitleText(text: String)
        fun showSubtitleText(text: String)

        fun showPasswordHint(hint: String)
        fun showPasswordConfirmHint(hint: String)

        fun showError(type: LockFieldType, message: String)

        fun showToastMessage(message: String)

        interface Clickable {
            fun onClick()
        }
    }

    interface SubmitListener {
        fun onSubmit(firstPassword: String, secondPassword: String)
        fun onCancel()
    }

    /**
     * Being suspend, mutate must be called from a coroutine; the block runs with a ScrollScope
     * receiver at the given priority.
     */
    suspend fun mutate(priority: MutatePriority, block: suspend ScrollScope.() -> Unit)
    fun setProgress(progress: Float)
}
