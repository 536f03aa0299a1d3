/*
 * Checks a request to change the lock code and saves the new code when it passes. Construction
 * reads the app-lock state and the current event's lock type once, and tells the dialog view to
 * show the app-lock alert or a digit keyboard. Each onPasswordChange call re-reads the current
 * event, clears earlier errors and runs five checks against the stored code, the event's minimum
 * length and the old code. Each failure is reported on its field; only a call with no failure
 * writes the code through EventLockManager, then closes the dialog or shows a failure toast.
 */
package o

import app.EventLockManager
import app.EventLockUserData
import common.Translations
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

class PasswordChangeHandler(
    private val userAttributes: EventLockManager,
    private val view: LockEvents.DialogCallbacks,
) : LockEvents.PasswordChangeListener {
    /**
     * The lock state is read once at construction.
     */
    private val dnsDuration: core.AppLockManager = core.AppLockManager.getInstance()
    private val localizer = Translations.getInstance()

    init {
        val lockLevel = dnsDuration.hasLock()

        if (lockLevel) {
            view.enableAppLockAlert()
        }

        // If the current event uses a PIN lock, the view's lifecycle is fetched here.
        val eventLockProperties = LogAttributes.currentEventHolder().event.eventLockProperties
        // Events without lock properties, or with any lock type other than PIN, keep the default
        // keyboard.
        if (eventLockProperties != null && LockType.fromValue(eventLockProperties.lockType) == LockType.PIN) {
            view.enableDigitKeyboard()
        }
    }

    /**
     * Every rule is checked, so several field errors may show at once; a later PASSWORD error can
     * replace an earlier one.
     */
    override fun onPasswordChange(
        oldPassword: String,
        password: String,
        confirmPassword: String,
    ) {
        val event = LogAttributes.currentEventHolder().event
        // Holds the last error found; staying empty means every check passed, which gates the
        // save.
        var errorMessage: String = ""
        val eventLockProperties = event.eventLockProperties

        val pin = EventLockManager.readUserAttributes()?.password()
        // Without lock properties there is no minimum length to enforce.
        val minLength = eventLockProperties?.minLength ?: 0

        // Errors from the previous attempt are cleared first so only the current failures show.
        view.clearErrors()

        // When readUserAttributes returns null, pin is null and never equals the non-null
        // oldPassword, so with no stored code this check always fails and blocks the save.
        if (pin != oldPassword) {
            errorMessage = localizer.translate("event_lock.error.old_password_wrong")
            view.showError(LockFieldType.OLD_PASSWORD, errorMessage)
        }

        if (password.isEmpty()) {
            errorMessage = localizer.translate("event_lock.error.password_empty")
            view.showError(LockFieldType.PASSWORD, errorMessage)
        }

        if (password != confirmPassword) {
            errorMessage = localizer.translate("event_lock.error.password_different")
            view.showError(LockFieldType.CONFIRM_PASSWORD, errorMessage)
        }

        // An empty password fails both this length check and the empty check, so one message
        // replaces the other.
        if (password.length < minLength) {
            // For example, minLength 4 and the code "12" give 2 < 4 and this error; with minLength
            // 0 the check never fires.
            errorMessage = localizer.translate("event_lock.error.password_length", minLength)
            view.showError(LockFieldType.PASSWORD, errorMessage)
        }

        // Reusing the old code is rejected even when every other check passes.
        if (password == oldPassword) {
            errorMessage = localizer.translate("event_lock.error.same_old_password")
            view.showError(LockFieldType.PASSWORD, errorMessage)
        }

        if (errorMessage.isEmpty()) {
            val saved =
                    EventLockManager.saveUserAttributes(EventLockUserData(password))

            // On a failed save the dialog stays open; only the toast reports it.
            if (saved) {
                view.dismissDialog()
                view.showToast(localizer.translate("event_lock.message.code_saved"))
            } else {
                // This save-failure message is a literal and is not localized.
                view.showToast("ERROR!")
            }
        }
    }
}
