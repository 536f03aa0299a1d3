/*
 * One operation taking a new code and its repeated entry.
 */
package o

/** Checks a new lock code and its confirmation and saves it when they pass (EventLockPresenter). */
interface PasswordValidator {
    fun savePassword(newPassword: String, verifyPassword: String)
}
