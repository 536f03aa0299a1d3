/*
 * Plugs an OkHttp client into Glide as a loader for string models. buildLoadData keys each load by
 * the URL string and hands Glide a fetcher. The fetcher enqueues an asynchronous OkHttp call and
 * reports either the response body stream or an error to Glide's callback. Glide later calls
 * cleanup to close the response, or cancel to abort the call. The Factory gives every loader it
 * builds the same client.
 */
package o

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Glide's loader of an image url (a String) as a stream through the app's OkHttp client, which
 * com.prirero.android.utils.image.PrireRoGlideModule registers. Written from its caller (Glide's okhttp3 integration
 * is not served): http(s) urls only; other strings are left to Glide's own loaders.
 */
class StringStreamLoader(private val client: OkHttpClient) : ModelLoader<String, InputStream> {

    /**
     * Width, height and options are ignored, so the key is the URL alone and loads of one URL at
     * different sizes share a source key.
     */
    override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> =
        ModelLoader.LoadData(ObjectKey(model), Fetcher(client, model))

    override fun handles(model: String): Boolean = model.startsWith("http://") || model.startsWith("https://")

    private class Fetcher(private val client: OkHttpClient, private val url: String) : DataFetcher<InputStream>, Callback {
        // It is volatile because cancel can come from a different thread than the one that set it
        // in loadData.
        @Volatile private var call: Call? = null
        private var response: Response? = null
        private var callback: DataFetcher.DataCallback<in InputStream>? = null

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            this.callback = callback
            // enqueue runs the request on OkHttp's dispatcher threads, so onResponse and onFailure
            // report on those threads, not on Glide's.
            call = client.newCall(Request.Builder().url(url).build()).also { it.enqueue(this) }
        }

        override fun onFailure(call: Call, e: IOException) {
            callback?.onLoadFailed(e)
        }

        override fun onResponse(call: Call, response: Response) {
            this.response = response
            if (response.isSuccessful) {
                // The body stays open for Glide to read; it is closed through the response in
                // cleanup.
                callback?.onDataReady(response.body!!.byteStream())
            } else {
                // Any status outside 2xx becomes an HttpException carrying the message and status
                // code, and the body is not read.
                callback?.onLoadFailed(HttpException(response.message, response.code))
            }
        }

        override fun cleanup() {
            // Closing the response also closes its body stream; if no response arrived, there is
            // nothing to close.
            response?.close()
        }

        override fun cancel() {
            // A cancelled OkHttp call reports onFailure, which passes the error on to Glide's
            // callback.
            call?.cancel()
        }

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        override fun getDataSource(): DataSource = DataSource.REMOTE
    }

    class Factory(private val client: OkHttpClient) : ModelLoaderFactory<String, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> = StringStreamLoader(client)

        /**
         * teardown does not shut the shared client down.
         */
        override fun teardown() {}
    }
}
