package o

import okhttp3.Request
import okhttp3.Response

/** A plain GET of [url] through the app's OkHttp client; the caller reads and closes the response. */
class GetRequest(private val url: String) {
    fun execute(): Response =
        ServiceLocator.okHttpClient.newCall(Request.Builder().url(url).get().build()).execute()
}
