/*
 * Reads device and app facts on demand from the application context that ServiceLocator holds.
 * Nothing is cached, so each call reflects the current configuration, for example after a rotation
 * or a night-mode switch. The single instance is built by the private constructor inside the
 * companion.
 */
package core

import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import common.ServiceLocator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Facts about the app and the device that templates read (RenderValues): form factor, screen, ids, build. */
class AppEnvironment private constructor() {

    companion object {
        @JvmStatic
        val instance: AppEnvironment = AppEnvironment()
    }

    fun getApplicationContext(): Context = ServiceLocator.context

    /**
     * Read again on every access, so the next call sees a configuration change.
     */
    private val configuration: Configuration get() = getApplicationContext().resources.configuration

    /**
     * smallestScreenWidthDp is the shorter screen side in dp and does not change with rotation:
     * 600 counts as a tablet, 599 does not.
     */
    fun isTablet(): Boolean = configuration.smallestScreenWidthDp >= 600

    /** When this build was installed or last updated, yyyy-MM-dd. */
    fun getBuildDate(): String {
        val context = getApplicationContext()
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // Locale.US keeps the digits ASCII whatever the device language; the date is formatted in
        // the device's default time zone.
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(info.lastUpdateTime))
    }

    fun getBranch(): String = ""

    /**
     * Only bundle_id and device_id are read per call; device_id is empty when ANDROID_ID is null.
     */
    fun getManifest(): Map<String, Any?> = mapOf(
        "platform" to "android",
        "version" to "2.14.1",
        "bundle_id" to getApplicationContext().packageName,
        "device_id" to getDeviceId(),
    )

    /**
     * Only the night bits of uiMode are compared, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
     * both give light.
     */
    fun getTheme(): String =
        if (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) "dark" else "light"

    /**
     * A null from Settings.Secure becomes an empty string, so callers never get null.
     */
    fun getDeviceId(): String =
        Settings.Secure.getString(getApplicationContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Screen size class: small, normal, large or xlarge. */
    fun getScreenSize(): String = when (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
        // Only the size bits of screenLayout are compared; SCREENLAYOUT_SIZE_NORMAL and
        // SCREENLAYOUT_SIZE_UNDEFINED both reach the else branch.
        Configuration.SCREENLAYOUT_SIZE_SMALL -> "small"
        Configuration.SCREENLAYOUT_SIZE_LARGE -> "large"
        Configuration.SCREENLAYOUT_SIZE_XLARGE -> "xlarge"
        else -> "normal"
    }

    /** long for screens notably longer than wide, else notlong. */
    fun getScreenAspectType(): String =
        if (configuration.screenLayout and Configuration.SCREENLAYOUT_LONG_MASK == Configuration.SCREENLAYOUT_LONG_YES) "long" else "notlong"
}
