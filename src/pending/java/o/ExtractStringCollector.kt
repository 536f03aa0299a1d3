package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only non-null child strings; the early return skips emitting without ending collection.
 */
class ExtractStringCollector<T: ChildEntry?>(
    private val downstream: FlowCollector<String>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null entries and entries without a child value are skipped.
        downstream.emit(value?.child ?: return)
    }
}
