/*
 * Looks up the cached response for a URL and request, decodes it from JSON, and emits the first
 * result.
 */
package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

internal suspend inline fun FlowCollector<Any?>.readValue(
    api: ApiClient,
    url: String,
    requestData: Map<String, Any>
) {
    // Keys the cache by the map's hash. Equal maps give the same key whatever their entry order.
    val requestHash = requestData.hashCode()
    // Empty when no event has been set yet
    val event = api.event.let { if (it != null) it.appEIDPID else "" }
    val typeRef = object : TypeReference<Any?>() {}
    // Skips repeated and null rows and parses on api.dispatcher, then stops at the first value. If
    // the query flow completes without one, it emits null.
    val result = api.database.dao().query(url, requestHash, event)
            .distinctUntilChanged()
            .mapNotNull { it?.value }
            .map { ApiClient.mapper().readValue(it, typeRef) }
            .flowOn(api.dispatcher)
            .firstOrNull()

    emit(result)
}
