/*
 * Gives access to the active event and to node requests over an ApiClient. request sends a GET
 * through read when params is null and a POST otherwise. event and isEventInitialized ask the
 * event repository on every access.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult

/** The active event and the requests the video call makes to its node (GET, or POST with params), over core.ApiClient. */
class ScriptRepository(private val client: core.ApiClient = ServiceLocator.apiClient()) {

    val event: PrireRoEvent
        get() = ServiceLocator.eventRepository().activeEvent()

    fun isEventInitialized(): Boolean = ServiceLocator.eventRepository().hasActiveEvent()

    /**
     * For example, request(url) reads, while request(url, mapOf("a" to 1)) posts the map; an empty
     * map still posts.
     */
    suspend fun request(url: String, params: Map<String, Any>? = null): NetworkResult<Map<String, Any?>> =
        if (params == null) client.read(url) else client.post(url, params as Any)

    suspend fun read(url: String): NetworkResult<Map<String, Any?>> = client.read(url)
}
