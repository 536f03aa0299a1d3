/*
 * Parses each incoming JSON string into a list of blocks with the shared ApiClient mapper and
 * emits that list. A parse failure is thrown out of emit.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector

class ReadValueCollector(
    private val collector: FlowCollector<List<BlockInfo<*, *>>>,
    private val typeReference: TypeReference<List<BlockInfo<*, *>>>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(ApiClient.objectMapper.readValue(value, typeReference))
    }
}
