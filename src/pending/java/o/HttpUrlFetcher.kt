/*
 * Fetches data over HTTP with OkHttp. Subclasses map each input to a URL, and fetch adds the
 * options' headers and a cache directive chosen from the network and disk policies. The call runs
 * synchronously on a main dispatcher and is suspended on elsewhere. A failed response throws
 * HttpException. A successful one yields the body source, a MIME type and whether the cache
 * answered.
 */
package o

import android.os.NetworkOnMainThreadException
import android.webkit.MimeTypeMap
import coil.decode.DataSource
import coil.network.HttpException
import coil.size.Size
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response

abstract class HttpUrlFetcher<T: Any>(
    private val callFactory: Call.Factory,
) : Fetcher<T> {

    /**
     * Accepts every input, so subclasses decide only the URL.
     */
    override fun handles(data: T): Boolean = true

    abstract fun toUrl(data: T): HttpUrl

    final override suspend fun fetch(
        data: T,
        size: Size,
        options: Options,
    ): FetchResult {
        return fetchSource(data, options)
    }

    private suspend fun fetchSource(
        data: T,
        options: Options,
    ): SourceResult {
        val url = toUrl(data)
        val request = Request.Builder()
            .url(url)
            .headers(options.headers)
        val networkRead = options.networkCachePolicy.readEnabled
        val diskRead = options.diskCachePolicy.readEnabled
        // When both reads are enabled, no case matches and OkHttp's default cache handling
        // applies.
        when {
            !networkRead && diskRead -> {
                request.cacheControl(CacheControl.FORCE_CACHE)
            }
            networkRead && !diskRead -> {
                // Network-only read: skip the cache but still store the response if disk writes
                // are allowed. Otherwise forbid storing it too.
                if (options.diskCachePolicy.writeEnabled) {
                    request.cacheControl(CacheControl.FORCE_NETWORK)
                } else {
                    request.cacheControl(CACHE_CONTROL_NO_STORE)
                }
            }
            !networkRead && !diskRead -> {
                // Neither source may be read, so the request may use only a cached answer that
                // cannot be revalidated.
                request.cacheControl(CACHE_CONTROL_NO_NETWORK_NO_CACHE)
            }
        }

        // On a main dispatcher a network read would block the main thread, so it is rejected up
        // front. Cache-only reads execute directly.
        val response = if (coroutineContext[CoroutineDispatcher] is MainCoroutineDispatcher) {
            if (networkRead) {
                throw NetworkOnMainThreadException()
            }
            callFactory.newCall(request.build()).execute()
        } else {
            val call = callFactory.newCall(request.build())
            @Suppress("RemoveExplicitTypeArguments")
            suspendCancellableCoroutine<Response> { continuation ->
                // The same callback also cancels the call when the coroutine is cancelled.
                val callback = ContinuationCallback(call, continuation)
                call.enqueue(callback)
                continuation.invokeOnCancellation(callback)
            }
        }
        // The body is closed before throwing so the failed response does not hold its connection.
        if (!response.isSuccessful) {
            response.body?.close()
            throw HttpException(response)
        }

        val body = checkNotNull(response.body) { "Null response body!" }
        val source = body.source()
        val contentType = body.contentType()?.toString()
        // With a missing or text/plain type, the URL's MIME type is preferred. If none is found,
        // the header's type without parameters is used.
        val mimeType = if (contentType == null || contentType.startsWith("text/plain")) {
            // Missing or "text/plain" Content-Type: try to get the MIME type from the url first
            MimeTypeMap.getSingleton().getMimeTypeFromUrl(url.toString()) ?: contentType?.substringBefore(';')
        } else {
            // Parameters are dropped, e.g. "image/png; q=1" becomes "image/png".
            contentType.substringBefore(';')
        }
        // cacheResponse is also set after a conditional request that the network validated, and
        // this is still reported as DISK.
        val dataSource = if (response.cacheResponse != null) DataSource.DISK else DataSource.NETWORK
        return SourceResult(
            source = source,
            mimeType = mimeType,
            dataSource = dataSource
        )
    }

    class Holder(@JvmField var state: RequestState)

    companion object {
        private val CACHE_CONTROL_NO_STORE = CacheControl.Builder().noCache().noStore().build()
        private val CACHE_CONTROL_NO_NETWORK_NO_CACHE = CacheControl.Builder().noCache().onlyIfCached().build()
    }
}
