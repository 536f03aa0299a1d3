/*
 * Joins a path to common.getBaseUrl() with one slash: "/feed" and "feed" both give base + "/feed".
 */
package o

/** Builds a request URL from a path (o.NetworkInfo.Connectivity.Companion): the path on the backend's base-URL setting. */
object BackendUrlBuilder {
    @JvmStatic
    fun buildUrl(path: String): String = common.getBaseUrl() + "/" + path.trimStart('/')
}
