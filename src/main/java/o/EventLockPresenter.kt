/*
 * Checks a new event-lock password and its confirmation, shows each failure beside its field, and
 * saves the password and closes the view only when every check passes.
 */
package o

import app.EventLockManager
import app.EventLockUserData
import common.Translations
import com.prirero.android.lock.data.LockFieldType

class EventLockPresenter(private val lockView: LockPasswordContract.View): PasswordValidator {

    private val strings = Translations.getInstance()
    private val rules = EventLockManager

    /**
     * All checks run, so several errors can show at once: with minLength 6, "abc" and "abd" fail
     * both the match and the length check, and nothing is saved. Whenever minLength is above zero,
     * an empty password also fails the length check.
     */
    override fun savePassword(newPassword: String, verifyPassword: String) {
        val event = ServiceLocator.currentEventHolder().event
        val minLength = event.eventLockProperties!!.minLength
        var errorMessage = ""
        lockView.clearErrors()

        if (newPassword.isEmpty()) {
            errorMessage = strings.translate("event_lock.error.password_empty")
            lockView.showError(LockFieldType.PASSWORD, errorMessage)
        }

        if (!newPassword.equals(verifyPassword)) {
            errorMessage = strings.translate("event_lock.error.password_different")
            lockView.showError(LockFieldType.CONFIRM_PASSWORD, errorMessage)
        }

        if (newPassword.length < minLength) {
            errorMessage = strings.translate("event_lock.error.password_length", minLength)
            lockView.showError(LockFieldType.PASSWORD, errorMessage)
        }

        // errorMessage keeps only the last message, and only its emptiness matters here. If
        // saveUserAttributes returns false, no toast shows and the view stays open.
        if (errorMessage.isEmpty() && rules.saveUserAttributes(EventLockUserData(newPassword))) {
            lockView.showToastMessage(strings.translate("event_lock.message.code_saved"))
            lockView.hideView()
        }
    }
}
