/*
 * Emits the cached network state stored for a cache key and source map, parsed into a string-keyed
 * map. The database watch flow is deduplicated, unwrapped to JSON, parsed on the api's dispatcher,
 * and cut to its first value.
 */
package api

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

internal class SessionStateLookup(
    private val attribute: SECommonApi,
    private val cacheKey: String,
    private val source: Map<*, *>
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Map hash codes follow contents, so equal maps share one lookup key.
        val hashId = source.hashCode()
        // The event is set late; while it is unset, an empty id is used.
        val event = try {
            attribute.event
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        val appEidPid = if (event != null) event.appEIDPID else ""
        val reference = object : TypeReference<Map<String, Any?>>() {}

        collector.emit(
            attribute.database.prireRoDao()
                .watchNetworkState(cacheKey, hashId, appEidPid)
                .distinctUntilChanged()
                .run { EnabledStringFlow(this) }
                .run { TypedMapFlow(this, reference) }
                .flowOn(attribute.dispatcher)
                .firstOrNull()
        )
    }
}
