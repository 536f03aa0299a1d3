/*
 * Wraps a flow of nullable cached responses as a flow of their JSON strings by wrapping each
 * downstream collector.
 */
package o

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedSourceFlow(private val flow: Flow<DBCachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
         // Each collect call collects the upstream flow again, since nothing is buffered or
         // shared.
         flow.collect(DownstreamStringCollector(collector))
    }
}
