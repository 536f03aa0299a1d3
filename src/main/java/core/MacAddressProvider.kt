/*
 * Scans the network interfaces for one named wlan0 in any letter case and formats each address
 * byte as two lowercase hex digits joined by colons.
 */
package core

import java.net.NetworkInterface

/** The device's Wi-Fi hardware address ("aa:bb:cc:dd:ee:ff"), as far as the system shows it; null without one. */
object MacAddressProvider {
    @JvmStatic
    fun getMacAddress(): String? =
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .firstOrNull { it.name.equals("wlan0", ignoreCase = true) }
            ?.hardwareAddress
            ?.joinToString(":") { String.format("%02x", it) }
}
