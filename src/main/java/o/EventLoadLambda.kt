/*
 * Runs a one-shot lookup: it watches the DAO query for the given event type, decodes its values as
 * lists of string-keyed maps on the client's dispatcher, and emits only the first result, or null
 * if none arrives.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.fragments.JsonDecodingFlow as DecodedEventFlow
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

internal class EventLoadLambda(private val attribute: ApiClient, private val eventType: String) {
    // Emits the first decoded result of the query; the incoming value is not used.
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // firstOrNull stops collecting after one value, so the watch query does not keep running.
        // If there is no event, an empty ID string is passed.
        collector.emit(
            DecodedEventFlow(
                MappedSourceFlow(
                    attribute.database.dao().watchNetworkState(
                        eventType,
                        0,
                        attribute.event.let { event -> if (event != null) event.appEIDPID else "" }
                    ).distinctUntilChanged()
                ),
                object : TypeReference<List<Map<String, Any?>>>() {}
            ).flowOn(attribute.dispatcher)
                .firstOrNull()
        )
    }
}
