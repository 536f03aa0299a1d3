/*
 * A collector that parses each incoming JSON string into a block-info list and passes it on.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class ConvertingCollector(
        private val target: FlowCollector<List<RawBlockInfo>>,
        private val typeRef: TypeReference<List<RawBlockInfo>>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // A parse failure throws out of emit and ends the upstream collection.
        val infoList: List<RawBlockInfo> = ApiClient.mapper().readValue(value, typeRef)
        target.emit(infoList)
    }
}
