/*
 * Sends a byte array as a JSON POST to a fixed URL through the shared OkHttp client.
 */
package common

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** A POST of a JSON body to [url] on the app's HTTP client. */
class PostRequest(private val url: String) {
    /**
     * execute() blocks the calling thread, and the caller must close the returned Response.
     */
    fun send(body: ByteArray): Response = ServiceLocator.okHttpClient.newCall(
        Request.Builder().url(url).post(body.toRequestBody("application/json; charset=utf-8".toMediaType())).build()
    ).execute()
}
