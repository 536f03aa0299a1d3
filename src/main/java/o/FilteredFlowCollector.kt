/*
 * The tracker's state is read again on every emission. Values that arrive while it is null are
 * discarded for good, not buffered or replayed.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

// Forwards values only while the tracker holds a current state
class FilteredFlowCollector<T>(
    private val collector: FlowCollector<T>,
    private val alive: StatusTracker
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val current = alive.state.current
        if (current != null) {
            collector.emit(value)
        }
    }
}
