/*
 * Emits only the non-null child strings of the source's entries, through ExtractStringCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExtractStringFlow<T: ChildEntry?>(
    private val source: Flow<T>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ExtractStringCollector(collector))
    }
}
