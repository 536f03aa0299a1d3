/*
 * Loads one snapshot of blocks for a key by watching the stored network state, parsing it into a
 * block list and emitting only the first result.
 */
package com.prirero.android.fragments

import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.FlowCollector
import model.ModelSource

class LoadBlocksLambda(private val source: ModelSource,
                       private val key: String) {

    suspend operator fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>?>, value: Any?) {
        // empty when no event is set
        val appEidPid = source.event?.appEIDPID ?: ""
        val flow = source.database.ratings().watchNetworkState(key, 0, appEidPid)
        val raw = NonNullUrlFlow(flow.distinctUntilChanged())
        val mapped = LoadBlocksFlow(raw, BlockInfoListTypeReference())
                .flowOn(source.dispatcher)
        // firstOrNull stops collecting after one list, and yields null if the flow ends without
        // one.
        collector.emit(mapped.firstOrNull())
    }
}
