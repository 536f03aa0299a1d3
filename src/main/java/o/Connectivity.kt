/*
 * Network checks over ServiceLocator's context. isOnline reads the active network's connected
 * flag, and isNetworkAvailable and isConnected only call it. getIpAddress walks every interface
 * and takes the first match in the order the system lists them, so with several IPv4 interfaces
 * that order decides which address is returned.
 */
package o

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a network connection (the files call it Connectivity and NetworkStatus). */
object Connectivity {
    @JvmStatic
    fun isOnline(): Boolean {
        val manager = ServiceLocator.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the info is null, and the == true test counts that as offline.
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isNetworkAvailable(): Boolean = isOnline()

    @JvmStatic
    fun isConnected(): Boolean = isOnline()

    /** The device's first non-loopback IPv4 address, or "" when it has none. */
    @JvmStatic
    fun getIpAddress(): String =
        java.net.NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is java.net.Inet4Address }
            ?.hostAddress ?: ""
}

typealias NetworkStatus = Connectivity
