/*
 * Turns a flow of JSON strings into a flow of block lists. Collecting it collects the source and
 * sends each string through ReadValueCollector, so nothing is parsed before collection starts.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadValueFlow(
    private val flow: Flow<String>,
    private val typeReference: TypeReference<List<BlockInfo<*, *>>>,
) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        return flow.collect(ReadValueCollector(collector, typeReference))
    }
}
