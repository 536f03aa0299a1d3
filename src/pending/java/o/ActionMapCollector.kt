/*
 * Maps each bundle to its first Action item and forwards it downstream, while bundles holding no
 * Action emit nothing.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

internal class ActionMapCollector(
    private val collector: FlowCollector<Action>,
    private val observer: ActionObserver
) : FlowCollector<ActionBundle> {

    override suspend fun emit(value: ActionBundle) {
        val action = ActionObserver.findAction(value)
        if (action != null) {
            collector.emit(action)
        }
    }
}
