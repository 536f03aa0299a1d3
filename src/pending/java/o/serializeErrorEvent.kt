package o

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

class serializeErrorEvent(
    private val userAttributes: validateUserAttributes,
    private val view: RumEventSerializer.read,
) : RumEventSerializer.AudioAttributesCompatParcelizer {
    /**
     * The lock state is read once at construction.
     */
    private val dnsDuration: getDnsDuration = getDnsDuration.getInstance()
    private val localizer: `stopView$default` = LogAttributes.localizer()

    init {
        val lockLevel = dnsDuration.write()

        if (lockLevel) {
            view.notifyLockRequired()
        }

        // If the current event uses a PIN lock, the view's lifecycle is fetched here.
        val eventLockProperties = LogAttributes.currentEventHolder().event.eventLockProperties
        if (eventLockProperties != null && LockType.fromValue(eventLockProperties.lockType) == LockType.PIN) {
            view.getLifecycle()
        }
    }

    /**
     * Every rule is checked, so several field errors may show at once; a later PASSWORD error can
     * replace an earlier one.
     */
    override fun read(
        oldPassword: String,
        password: String,
        confirmPassword: String,
    ) {
        val event = LogAttributes.currentEventHolder().event
        // Holds the last error found; staying empty means every check passed, which gates the
        // save.
        var errorMessage: String = ""
        val eventLockProperties = event.eventLockProperties

        val pin = validateUserAttributes.current().currentCode()
        // eventLockProperties is used here without the null check the constructor applies.
        val minLength = eventLockProperties.minLength

        // Errors from the previous attempt are cleared first so only the current failures show.
        view.clearErrors()

        if (pin != oldPassword) {
            errorMessage = localizer.write("event_lock.error.old_password_wrong")
            view.showFieldError(LockFieldType.OLD_PASSWORD, errorMessage)
        }

        if (password.isEmpty()) {
            errorMessage = localizer.write("event_lock.error.password_empty")
            view.showFieldError(LockFieldType.PASSWORD, errorMessage)
        }

        if (password != confirmPassword) {
            errorMessage = localizer.write("event_lock.error.password_different")
            view.showFieldError(LockFieldType.CONFIRM_PASSWORD, errorMessage)
        }

        // An empty password fails both this length check and the empty check, so one message
        // replaces the other.
        if (password.length < minLength) {
            errorMessage = localizer.format("event_lock.error.password_length", minLength)
            view.showFieldError(LockFieldType.PASSWORD, errorMessage)
        }

        if (password == oldPassword) {
            errorMessage = localizer.write("event_lock.error.same_old_password")
            view.showFieldError(LockFieldType.PASSWORD, errorMessage)
        }

        if (errorMessage.isEmpty()) {
            val saved =
                    validateUserAttributes.save(extractKnownAttributes(password))

            if (saved) {
                view.onCodeSaved()
                view.showMessage(localizer.write("event_lock.message.code_saved"))
            } else {
                // This save-failure message is a literal and is not localized.
                view.showMessage("ERROR!")
            }
        }
    }
}
