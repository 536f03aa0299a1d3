/*
 * Gives the application instance as a context, plus a rooted-device check that only tests whether
 * any of four fixed file paths exist.
 */
package o

import android.content.Context
import app.MainApplication
import java.io.File

/** Written from its caller (DatadogInitializer): the app's context and whether the device is rooted. */
object DeviceInfoProvider {
    /**
     * Looked up from MainApplication on every read.
     */
    @JvmStatic
    val context: Context get() = MainApplication.getInstance()

    /** True when an su binary stands in one of the usual places. */
    @JvmStatic
    fun isDeviceJailbroken(): Boolean =
        listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk").any { File(it).exists() }
}
