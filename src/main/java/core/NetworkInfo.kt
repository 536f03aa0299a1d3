/*
 * Reports whether the active network offers internet capability and finds a local IPv4 address,
 * both as stateless static functions for Java callers.
 */
package core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import common.ServiceLocator
import java.net.Inet4Address
import java.net.NetworkInterface

/** Whether the device is online and its IP address, for templates. */
object NetworkInfo {
    @JvmStatic
    fun isOnline(): Boolean {
        val manager = ServiceLocator.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null capabilities result counts as offline.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** The first non-loopback IPv4 address, or "". */
    @JvmStatic
    fun getIpAddress(): String = runCatching {
        // Addresses are checked in interface enumeration order, and any exception thrown while
        // scanning becomes the empty string, as does finding no match.
        NetworkInterface.getNetworkInterfaces().toList()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress
    }.getOrNull() ?: ""
}
