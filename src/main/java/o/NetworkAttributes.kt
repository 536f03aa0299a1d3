/*
 * Classifies the active network by testing transports in a fixed order, so a network reporting
 * both Wi-Fi and cellular counts as Wi-Fi.
 */
package o

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import core.AppContextHolder

/** The device's network attributes reported with playback statistics. */
object NetworkAttributes {
    /** "wifi", "cellular", "ethernet", "other" or "none" for the active network. */
    @JvmStatic
    fun getConnectionType(): String {
        val manager = AppContextHolder.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // When no capabilities come back, the type reported is none.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        // A network with none of these three transports, such as Bluetooth, falls through to
        // other.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }
}
