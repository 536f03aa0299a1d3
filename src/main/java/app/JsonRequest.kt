/*
 * Names and small helpers BackEndRequestTask relies on: an alias for core.UrlRequest, an
 * environment-settings extension, and the device language and local IP lookups.
 */
package app

import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Locale

// What app.BackEndRequestTask calls, under the names it uses.

/** The JSON POST with fixed headers (execute(body, extraHeaders)). */
typealias JsonRequest = core.UrlRequest

/** The app's branding, scheme and device id. */
fun core.AppEnvironment.settings(): o.AppEnvironment.Config = o.AppEnvironment.current.config()

/**
 * Locale.getDefault().language gives a lowercase language code such as "en".
 */
object LanguageUtils {
    /** The device language, as the activation requests send it. */
    fun currentLanguage(): String = Locale.getDefault().language
}

/**
 * Walks each interface's addresses in enumeration order and takes the first non-loopback IPv4 one;
 * a null interface list becomes empty, and with no match the result is the empty string. A
 * SocketException from the lookup is not caught here.
 */
object NetworkUtils {
    /** The device's first non-loopback IPv4 address, or "" when it has none. */
    fun localIpAddress(): String = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        .flatMap { it.inetAddresses.toList() }
        .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress ?: ""
}
