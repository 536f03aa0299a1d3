/*
 * Removes a key from the default preferences of ServiceLocator's context; apply() writes
 * asynchronously.
 */
package o

import android.preference.PreferenceManager

/** The app's default preferences, for removing a stored value (ComponentManager: "appLockTime"). */
object PrefStore {
    @JvmStatic
    fun remove(key: String) {
        PreferenceManager.getDefaultSharedPreferences(common.ServiceLocator.context).edit().remove(key).apply()
    }
}
