package o

import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Looks up host names and converts them to IP addresses.
 */
fun interface PixelSize {
    /**
     * Given a string hostname, converts it to an IP address.
     *
     * @param hostname Host name to resolve.
     * @return The IP address of the given host name.
     * @throws UnknownHostException If the host name can't be resolved.
     */
    @Throws(UnknownHostException::class)
    fun resolve(hostname: String): InetAddress
}
