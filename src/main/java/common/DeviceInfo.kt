/*
 * Reads device facts from android.os.Build and the default Locale on every call. Nothing is
 * cached, so a locale change shows on the next call.
 */
package common

import android.os.Build
import java.util.Locale

/** Facts about the device the app runs on, as sent in device status and push registration. */
object DeviceInfo {
    /** Maker and model, e.g. "Google Pixel 7". */
    @JvmStatic
    fun getDeviceLongName(): String = Build.MANUFACTURER + " " + Build.MODEL

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    /** The default locale as text, e.g. "en_US". */
    @JvmStatic
    fun getSystemDefaultLocaleString(): String = Locale.getDefault().toString()

    // scan: the device facts of utils/ActivationRenderValues
    @JvmStatic
    fun getDeviceModel(): String = Build.MODEL ?: ""

    @JvmStatic
    fun getOs(): String = "android"

    @JvmStatic
    fun getSystemLanguage(): String = Locale.getDefault().language

    @JvmStatic
    fun getSystemLocale(): String = getSystemDefaultLocaleString()
}
