/*
 * Forwards each cached response's string to a target collector.
 */
package o

import com.prirero.android.domain.db.dto.DBCachedResponse as ValueHolder
import kotlinx.coroutines.flow.FlowCollector

internal class StringFilterCollector(
        private val target: FlowCollector<String>
) : FlowCollector<ValueHolder?> {

    override suspend fun emit(value: ValueHolder?) {
        // A null holder or null value is dropped, and nothing is emitted for it.
        value?.value?.let { string -> target.emit(string) }
    }
}
