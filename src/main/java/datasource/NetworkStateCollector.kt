package datasource

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

class NetworkStateCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    /**
     * A value that is not a CachedResponse throws ClassCastException here.
     */
    override suspend fun emit(value: T) {
        // Missing entries and entries without a body are skipped.
        (value as DBCachedResponse?)?.responseJson?.let { data ->
            collector.emit(data)
        }
    }
}
