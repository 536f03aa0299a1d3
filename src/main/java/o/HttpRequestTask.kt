/*
 * Calls ApiClient's get on the background path and closes the response before returning it, so the
 * callbacks can read its status and headers but not its body.
 */
package o

import com.prirero.android.concurrent.AsyncTask
import okhttp3.Response

/** Calls [url] with [headers] in the background ([o.ApiClient]); the response comes back to onSuccess, a failure to onError. */
open class HttpRequestTask(private val url: String, private val headers: Map<String, String>) : AsyncTask<Any?, Void, Response>() {
    override fun doInBackground(vararg params: Any?): Response = ApiClient(url, headers).get().also { it.close() }
}
