/*
 * Builds a GET address from a base URL and a map of query parameters using OkHttp's HttpUrl
 * builder.
 */
package o

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** Builds a GET URL from a base URL and query parameters (null values are left out); a base that is no URL throws MalformedURLException. */
object UrlQueryBuilder {
    @JvmStatic
    fun buildUrl(baseUrl: String, params: Map<String, Any?>): String {
        val builder = (baseUrl.toHttpUrlOrNull() ?: throw java.net.MalformedURLException(baseUrl)).newBuilder()
        params.forEach { (key, value) -> if (value != null) builder.addQueryParameter(key, value.toString()) }
        return builder.build().toString()
    }
}
