package o

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.pushtoken.PushToken
import core.ApiClient
import java.io.IOException
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request

/** POSTs a push registration to the event node, with the active event's auth headers; the answer's push token. */
suspend fun ApiClient.Companion.post(client: ApiClient, url: String, params: Map<String, String>): NetworkResult<PushToken> =
    when (val result = client.post(url, params, client.event.serverAuthHeaders)) {
        is NetworkResult.Success -> NetworkResult.Success(mapper().convertValue(result.data, PushToken::class.java))
        is NetworkResult.Error -> result
        else -> NetworkResult.Loading
    }

/** DELETEs [url] on the event node, with the active event's auth headers. */
suspend fun ApiClient.Companion.delete(client: ApiClient, url: String): NetworkResult<Unit> = withContext(client.dispatcher) {
    try {
        val request = Request.Builder().url(url).headers(client.event.serverAuthHeaders.toHeaders()).delete().build()
        ServiceLocator.okHttpClient.newCall(request).execute().use { response ->
            if (response.isSuccessful) NetworkResult.Success(Unit)
            else NetworkResult.Error(IOException("HTTP ${response.code} $url"), response.code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
