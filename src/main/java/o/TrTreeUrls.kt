/*
 * Builds addresses for the tr-tree service by appending path segments to the backend base URL from
 * getBaseUrl.
 */
package o

import android.net.Uri
import common.getBaseUrl

/** Addresses of the tr-tree service, below the backend's base URL setting. */
object TrTreeUrls {
    /**
     * Uri.encode percent-encodes the branding name, so spaces and slashes stay inside one path
     * segment; for example, "a b" becomes "brandings/a%20b".
     */
    @JvmStatic
    fun brandingUrl(branding: String): String = getBaseUrl() + "/tr-tree/brandings/" + Uri.encode(branding)
}
