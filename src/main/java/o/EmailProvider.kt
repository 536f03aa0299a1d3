/*
 * Supplies the user's identity: the activation e-mail kept under the key "email" in the
 * preferences ServiceLocator gives for "activation_email", and the device's Android ID from the
 * secure settings, each given as an empty string when absent.
 */
package o

import android.provider.Settings

/** The e-mail the user activated with, kept in the "activation_email" preferences; absent until one is stored. */
class EmailProvider {
    private val preferences get() = ServiceLocator.sharedPreferences("activation_email")

    /**
     * A stored empty string also counts as no e-mail.
     */
    fun hasEmail(): Boolean = email().isNotEmpty()

    fun email(): String = preferences.getString("email", null) ?: ""

    fun store(email: String) = preferences.edit().putString("email", email).apply()
}

/** The device's identifier, used for the user when no e-mail is known. */
class IdentityProvider private constructor() {
    fun identifier(): String =
        Settings.Secure.getString(ServiceLocator.context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    companion object {
        private val instance = IdentityProvider()

        @JvmStatic
        fun instance(): IdentityProvider = instance
    }
}
