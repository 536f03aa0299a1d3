/*
 * Declares a screen's View and Presenter contracts together with scroll operations. scroll runs
 * its block in a ScrollScope under the given MutatePriority.
 */
package o

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope

interface ScrollContract {
    interface View {
        fun showFingerprintDialogOnResume(showDialog: Boolean)
        fun showEventList()
        fun showError(message: String)
        fun hideView()
        fun disableFingerprintAuth()
    }

    fun isScrolling(): Boolean

    fun dispatchDelta(delta: Float): Float

    suspend fun scroll(
        priority: MutatePriority,
        block: suspend ScrollScope.() -> Unit
    )

    interface Presenter {
        fun showMessage(message: String)
        fun onCancel()
        fun onConfirm()
    }
}
