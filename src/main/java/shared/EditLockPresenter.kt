/*
 * Changes the app lock code in two steps. onStart loads the lock properties to choose the keyboard
 * and set the dialog's texts. onResult loads the properties again, checks the three typed codes
 * against the stored settings and the minimum length, and marks each failing field. It saves only
 * when no check failed, then shows a toast and hides the dialog.
 */
package shared

import app.LockSettings
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockProperties
import com.prirero.android.lock.data.LockType
import common.Translations
import o.LockChangeContract
import o.LockPropertiesRepository

/**
 * Presenter of the dialog that changes the app lock code (lock/app/edit/EditLockDialog): the old code must match the
 * stored one, the new code must be long enough, differ from the old one and be typed the same twice; every failing
 * check shows on its field, and the code is saved only when all pass.
 */
class EditLockPresenter(
    private val repository: LockPropertiesRepository,
    private val view: LockChangeContract.View,
) : LockChangeContract.Listener {

    private val strings = Translations.getInstance()

    override fun onStart() {
        repository.loadProperties(object : LockPropertiesRepository.LoadCallback {
            override fun onLoaded(lockProperties: LockProperties) {
                // The stored lock type value picks the keyboard, so the dialog offers the same
                // kind of input the code was set with.
                view.showKeyboard(LockType.fromValue(lockProperties.lockType))
                view.showTitle(strings.translate("app_lock.settings.title"))
                view.showSubtitle(strings.translate("app_lock.label.subtitle"))
                view.showOldPasswordHint(strings.translate("app_lock.label.old_password"))
                view.showNewPasswordHint(strings.translate("app_lock.label.new_password"))
                view.showConfirmNewPasswordHint(strings.translate("app_lock.label.confirm_new_password"))
            }
        })
    }

    override fun onResult(oldPassword: String, newPassword: String, confirmNewPassword: String) {
        repository.loadProperties(object : LockPropertiesRepository.LoadCallback {
            override fun onLoaded(lockProperties: LockProperties) {
                // Settings are read inside the load callback, after the properties have loaded, so
                // the minimum length and the stored code are checked together.
                val settings = repository.getSettings()
                var errorMessage = ""
                // Old errors are cleared first, so a field fixed since the last submit loses its
                // message.
                view.clearErrors()
                // Missing settings count as a wrong old code. This always sets errorMessage, so
                // the save with settings!! below is never reached when settings is null.
                if (settings == null || settings.lockPassword != oldPassword) {
                    errorMessage = strings.translate("app_lock.error.old_password_wrong")
                    view.showError(LockFieldType.OLD_PASSWORD, errorMessage)
                }
                if (newPassword.isEmpty()) {
                    errorMessage = strings.translate("app_lock.error.password_empty")
                    view.showError(LockFieldType.PASSWORD, errorMessage)
                }
                if (newPassword != confirmNewPassword) {
                    errorMessage = strings.translate("app_lock.error.password_different")
                    view.showError(LockFieldType.CONFIRM_PASSWORD, errorMessage)
                }
                // Several checks can mark the PASSWORD field in one pass. For example, an empty
                // new code with minLength 4 triggers both the empty check and the length check, so
                // the field gets two messages in a row.
                if (newPassword.length < lockProperties.minLength) {
                    errorMessage = strings.translate("app_lock.error.password_length", lockProperties.minLength)
                    view.showError(LockFieldType.PASSWORD, errorMessage)
                }
                // This is checked even when the old code was wrong. Typing 1234 in both the old
                // and new fields always gets this error.
                if (newPassword == oldPassword) {
                    errorMessage = strings.translate("app_lock.error.same_old_password")
                    view.showError(LockFieldType.PASSWORD, errorMessage)
                }
                // Any failed check leaves a translated message in errorMessage, so saving happens
                // only if none of the five checks fired.
                if (errorMessage.isEmpty()) {
                    // Only the code changes; useFingerprint is copied from the stored settings.
                    repository.saveSettings(LockSettings(newPassword, settings!!.useFingerprint), object : LockPropertiesRepository.SaveCallback {
                        override fun onSaved() {
                            view.showToastMessage(strings.translate("app_lock.message.code_saved"))
                            // The dialog hides only in the save callback, so it stays open until
                            // the repository reports the save.
                            view.hide()
                        }
                    })
                }
            }
        })
    }
}
