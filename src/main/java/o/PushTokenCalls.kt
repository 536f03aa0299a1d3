/*
 * Two suspend helpers on ApiClient's companion send push-token requests to the event node with the
 * active event's auth headers. post goes through client.call and the api's registerPushToken.
 * delete builds an OkHttp request itself, runs it on client.dispatcher and turns every outcome
 * into a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.pushtoken.PushToken
import core.ApiClient
import java.io.IOException
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request

/** POSTs a push registration to the event node (PrireRoApi.registerPushToken), with the active event's auth headers. */
@Suppress("UNCHECKED_CAST")
suspend fun ApiClient.Companion.post(client: ApiClient, url: String, params: Map<String, String>): NetworkResult<PushToken> =
    client.call(url) { client.api.registerPushToken(url, params, client.event.serverAuthHeaders) } as NetworkResult<PushToken>

/** DELETEs [url] on the event node, with the active event's auth headers. */
suspend fun ApiClient.Companion.delete(client: ApiClient, url: String): NetworkResult<Unit> = withContext(client.dispatcher) {
    // Any exception from building or executing the request, such as a malformed URL or an
    // IOException, becomes NetworkResult.Error with no code, so callers get a result instead of a
    // throw.
    try {
        val request = Request.Builder().url(url).headers(client.event.serverAuthHeaders.toHeaders()).delete().build()
        // use closes the response on both branches. A non-2xx status such as 404 becomes an Error
        // that carries an IOException naming the code and url, plus the code itself.
        ServiceLocator.okHttpClient.newCall(request).execute().use { response ->
            if (response.isSuccessful) NetworkResult.Success(Unit)
            else NetworkResult.Error(IOException("HTTP ${response.code} $url"), response.code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
