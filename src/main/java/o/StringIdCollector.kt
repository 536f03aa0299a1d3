package o

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

class StringIdCollector(private val collector: FlowCollector<String?>) : FlowCollector<DBCachedResponse?> {
    override suspend fun emit(event: DBCachedResponse?) {
        // A null row or a row without stored JSON is dropped, not forwarded.
        event?.responseJson?.let { collector.emit(it) }
    }
}
