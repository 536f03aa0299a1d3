/*
 * Passes each action to the observer's listener, or drops it when none is set.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

internal class ListenerNotifier(
    private val observer: ActionObserver
): FlowCollector<Action> {

    override suspend fun emit(value: Action) {
        observer.listener?.onAction(value)
    }
}
