/*
 * Turns each broadcast into listener calls, reading state from Connectivity at that moment rather
 * than from the intent's extras.
 */
package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered for CONNECTIVITY_ACTION while the app is in the foreground (ComponentManager): tells its [listener] the
 * connection changed, then whether the device is connected; when it is, the device's IP address first.
 */
class ConnectivityReceiver(private val listener: Listener) : BroadcastReceiver() {

    interface Listener {
        fun onIpAddressChanged(ipAddress: String)
        fun onConnected()
        fun onDisconnected()
        fun onConnectionChanged()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // This fires first on every broadcast, whatever the new state.
        listener.onConnectionChanged()
        if (Connectivity.isOnline()) {
            // When online, the address always comes before onConnected, and it may be "" when no
            // IPv4 address is found.
            listener.onIpAddressChanged(Connectivity.getIpAddress())
            listener.onConnected()
        } else {
            listener.onDisconnected()
        }
    }
}
