/*
 * Requests one event from a URL built from the event's node URL and eid, and wraps the outcome in
 * a NetworkResult. A static method looked up by reflection builds the URL. The request goes
 * through owner.api with empty params and headers, and any exception thrown along the way becomes
 * an Error result.
 */
package o

import android.view.ViewConfiguration

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult

import java.io.IOException

internal class LoadTplEventTask(private val owner: NetworkDataSource, private val event: PrireRoEvent) {
    suspend fun run(): NetworkResult<Any> {
        return try {
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            // The event URL is built by a helper whose class is resolved at runtime
            val url = try {
                (ClassResolver.resolve(
                    ViewConfiguration.getWindowTouchSlop() shr 8,
                    32 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    ((ViewConfiguration.getTouchSlop() shr 8) + 6565).toChar()
                ) as Class<*>)
                    .getMethod("AudioAttributesImplApi21Parcelizer", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid) as String
            } catch (e: Throwable) {
                // Reflective invoke wraps failures thrown by the called method, so the cause is
                // rethrown when there is one. The outer catch then turns it into an Error result.
                throw e.cause ?: e
            }
            val response = owner.api.request(
                url = url,
                params = mapOf(),
                headers = mapOf()
            )

            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
