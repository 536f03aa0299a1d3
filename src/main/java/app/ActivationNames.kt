/*
 * Connects the activation code to the service locator: SettableLiveData is another name for
 * o.LiveDataBase, AppContextHolder hands out the locator's context, and UniversalAppSettings reads
 * one preference flag.
 */
package app

import android.content.Context

/** The names the activation files of this package use for shared helpers. */
typealias SettableLiveData<T> = o.LiveDataBase<T>

object AppContextHolder {
    @JvmStatic
    fun context(): Context = ServiceLocator.context
}

/** Whether the app runs in universal-app mode (any brand's events), a setting of the "universal_app" preferences. */
object UniversalAppSettings {
    /**
     * The preferences are read again on every call, and a missing "enabled" key counts as false,
     * so the mode stays off until true is stored.
     */
    @JvmStatic
    fun isEnabled(): Boolean = ServiceLocator.sharedPreferences("universal_app").getBoolean("enabled", false)
}
