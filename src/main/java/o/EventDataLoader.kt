/*
 * Reads the cached network state for one source and event, turns it into a list of maps, and emits
 * that single result to the given collector.
 */
package o

import com.prirero.android.fragments.SourceIdFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class EventDataLoader(
    private val attribute: DataSourceRepository,
    private val sourceId: String,
) {
    suspend fun load(collector: FlowCollector<List<Map<String, Any>>?>) {
        // The event may not be set yet; an empty id is used then.
        val eventId =
            try {
                attribute.event.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
        val response =
            attribute.database
                .sourceCacheDao()
                .watchNetworkState(sourceId, 0, eventId)
                .distinctUntilChanged()
        // Parsing runs upstream on the repository dispatcher; firstOrNull takes only the first
        // decoded value and then stops collecting, or yields null if none arrives.
        val listOfMaps =
            ReadValueFlow(SourceIdFlow(response), MapListTypeReference())
                .flowOn(attribute.dispatcher)
                .firstOrNull()
        collector.emit(listOfMaps)
    }
}
