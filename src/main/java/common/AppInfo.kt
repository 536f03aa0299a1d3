/*
 * Reads versionName from the package manager, and a null version name becomes an empty string.
 */
package common

/** The installed app's version name, from the package manager. */
object AppInfo {
    @JvmStatic
    fun getVersion(): String =
        ServiceLocator.context.packageManager.getPackageInfo(ServiceLocator.context.packageName, 0).versionName ?: ""
}
