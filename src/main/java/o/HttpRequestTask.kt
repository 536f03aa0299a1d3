package o

import com.prirero.android.concurrent.AsyncTask
import common.HttpRequest
import okhttp3.Response

/** Calls [url] with [headers] in the background ([common.HttpRequest]); the response comes back to onSuccess, a failure to onError. */
open class HttpRequestTask(private val url: String, private val headers: Map<String, String>) : AsyncTask<Any?, Void, Response>() {
    override fun doInBackground(vararg params: Any?): Response = HttpRequest(url, headers).execute().also { it.close() }
}
