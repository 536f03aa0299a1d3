package o

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a stream of cached response rows to their stored JSON, skipping missing ones.
 */
class StringIdFlow (private val flow: Flow<DBCachedResponse?>): Flow<String?>{
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(StringIdCollector(collector))
    }
}
