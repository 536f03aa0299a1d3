package o

import com.prirero.android.lock.data.LockFieldType

/** The screen on which a new lock code is typed twice (event SetLockFragment), as its presenter EventLockPresenter sees it. */
interface LockView {
    fun clearErrors()
    fun showError(type: LockFieldType, message: String)
    fun showToastMessage(message: String)
    fun hideView()
}
