/*
 * Reads SharedPreferences on every call with nothing cached, so a changed preference applies from
 * the next read. It serves as the KeyFilter through isBlocked.
 */
package o

import android.content.SharedPreferences

/**
 * Run-time switches for data loading, read from SharedPreferences file [PREFERENCES]: local app-script execution
 * (key "local_execution", on by default), the home preload delay in ms ("preload_delay", 0) and the profile keys
 * local scripts may not match on ("blocked_keys").
 */
class ConfigurationManager(private val preferences: SharedPreferences) : KeyFilter {

    companion object {
        const val PREFERENCES = "configuration"
    }

    fun isEnabled(): Boolean = preferences.getBoolean("local_execution", true)
    /**
     * isLocalExecutionEnabled, and below it preloadDelay() and preloadDelayMillis, are other names
     * for the same reads.
     */
    fun isLocalExecutionEnabled(): Boolean = isEnabled()

    val preloadDelay: Long get() = preferences.getLong("preload_delay", 0L)
    fun preloadDelay(): Long = preloadDelay
    fun preloadDelayMillis(): Long = preloadDelay

    /**
     * A missing set counts as empty, so by default no key is blocked. Matching is exact and
     * case-sensitive.
     */
    override fun isBlocked(key: String): Boolean =
        preferences.getStringSet("blocked_keys", emptySet())?.contains(key) ?: false
}
