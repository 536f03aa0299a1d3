/*
 * Reads cached rows for a name, a hash of the parameters and the current event's identifier, drops
 * consecutive repeats, and maps them through MappingFlow and ConversationListFlow on the client's
 * dispatcher.
 */
package o

import core.ApiClient

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

/** Emits the first converted cached value stored for [name] and [params], or null. */
class LoadEventsLambda(
    private val attribute: ApiClient,
    private val name: String,
    private val params: Map<*, *>,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val paramsHash = params.hashCode()

        val appEidPid = attribute.event.let { event -> if (event != null) event.appEIDPID else "" }

        val typeRef = ConvertTypeRef()
        val inputFlow = attribute.database.cacheDao().loadFlow(name, paramsHash, appEidPid)
        val outputFlow =
            inputFlow.distinctUntilChanged()
                .let {
                    MappingFlow(it)
                }
                .let {
                    ConversationListFlow(it, typeRef)
                }
                .flowOn(attribute.dispatcher)

        // firstOrNull stops collecting after one element, so later cache updates are not observed;
        // if the flow completes empty, null is emitted.
        collector.emit(outputFlow.firstOrNull())
    }
}
