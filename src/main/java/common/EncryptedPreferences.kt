/*
 * Opens an encrypted preferences file, using an AES-256-GCM master key, AES-256-SIV for key names
 * and AES-256-GCM for values. If key or file setup throws, it logs a warning and returns the plain
 * private preferences file of the same name.
 */
package common

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.IOException
import java.security.GeneralSecurityException

/** Preferences encrypted with a key of the Android key store (plain private preferences where the device has no key store). */
object EncryptedPreferences {
    @JvmStatic
    fun create(name: String): SharedPreferences {
        val context = ServiceLocator.context
        // Both failure types fall back the same way, so callers always get a SharedPreferences
        // under the requested name.
        return try {
            val key = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
            EncryptedSharedPreferences.create(
                context, name, key,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        } catch (e: GeneralSecurityException) {
            AppLogger.warn("No key store for encrypted preferences", e)
            context.getSharedPreferences(name, Context.MODE_PRIVATE)
        } catch (e: IOException) {
            AppLogger.warn("No key store for encrypted preferences", e)
            context.getSharedPreferences(name, Context.MODE_PRIVATE)
        }
    }
}
