/*
 * Forwards the JSON text of each non-null cached response to a string collector and skips all
 * other entries.
 */
package o

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

class StringMappingCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as DBCachedResponse?)?.responseJson
            ?.let { collector.emit(it) }
    }
}
