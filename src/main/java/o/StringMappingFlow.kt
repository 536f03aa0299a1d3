package o

import com.prirero.android.domain.db.dto.DBCachedResponse as ValueHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns a flow of cached responses into a flow of their non-null strings.
 */
private class StringMappingFlow(
        private val stringFlow: Flow<ValueHolder?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Every collect call wraps the caller's own collector.
        stringFlow.collect(StringFilterCollector(collector))
    }
}
