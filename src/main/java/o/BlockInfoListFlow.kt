/*
 * Adapts a flow of JSON strings into a flow of block-info lists. It hands the string flow each
 * downstream collector, wrapped together with the type reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.fragments.ConvertingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class BlockInfoListFlow(
        private val jsonFlow: Flow<String>,
        private val typeRef: TypeReference<List<RawBlockInfo>>
) : Flow<List<RawBlockInfo>> {

    override suspend fun collect(collector: FlowCollector<List<RawBlockInfo>>) {
        jsonFlow.collect(ConvertingCollector(collector, typeRef))
    }
}
