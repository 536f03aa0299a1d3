package common

import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response

/** A GET of [url] with [headers] on the app's HTTP client, run now ([execute]) or in the background ([enqueue]). */
class HttpRequest @JvmOverloads constructor(private val url: String, private val headers: Map<String, String> = emptyMap()) {

    private fun request(queryParameters: Map<String, String>?): Request {
        val builder = url.toHttpUrl().newBuilder()
        queryParameters?.forEach { (name, value) -> builder.addQueryParameter(name, value) }
        val request = Request.Builder().url(builder.build())
        headers.forEach { (name, value) -> request.header(name, value) }
        return request.get().build()
    }

    fun execute(): Response = ServiceLocator.okHttpClient.newCall(request(null)).execute()

    fun enqueue(queryParameters: Map<String, String>?, callback: Callback) =
        ServiceLocator.okHttpClient.newCall(request(queryParameters)).enqueue(callback)
}
