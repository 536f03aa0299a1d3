package o

import okhttp3.HttpUrl.Companion.toHttpUrl

/** Builds a GET URL from a base URL and query parameters (null values are left out). */
object UrlQueryBuilder {
    @JvmStatic
    fun buildUrl(baseUrl: String, params: Map<String, Any?>): String {
        val builder = baseUrl.toHttpUrl().newBuilder()
        params.forEach { (key, value) -> if (value != null) builder.addQueryParameter(key, value.toString()) }
        return builder.build().toString()
    }
}
