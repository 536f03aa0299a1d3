/*
 * Looks up a cached response by key, argument-map hash and current event id, turns its JSON into a
 * typed value, and emits the first result or null.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class CacheLookupFlow(private val attribute: RequestClient, private val key: String, private val map: Map<String, Any?>) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Maps with equal contents give equal hashes, so they share one cache entry.
        val mappingHash = map.hashCode()
        // Without a current event the lookup uses an empty app id
        val appEIDPID = attribute.event.let { event -> if (event != null) event.appEIDPID else "" }
        val typeRef = CacheLookupTypeReference()
        // Pipeline: the store lookup, then repeated equal entries dropped, then JSON strings, then
        // TypedFlow; flowOn moves all upstream work onto the dispatcher.
        val theFlow = attribute.cache
            .store()
            .lookup(key, mappingHash, appEIDPID)
            .distinctUntilChanged()
            .let { nullableStringFlow ->
                MappedStringFlow(nullableStringFlow).let { mappedFlow ->
                    TypedFlow(mappedFlow, typeRef).flowOn(attribute.dispatcher)
                }
            }
        // firstOrNull waits for the first non-null JSON and then cancels the lookup; if the flow
        // completes first, null is emitted.
        collector.emit(theFlow.firstOrNull())
    }
}
