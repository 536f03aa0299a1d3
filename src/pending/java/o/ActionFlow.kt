/*
 * Wraps a bundle flow as a flow of actions, and each collection collects the source anew through
 * ActionMapCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActionFlow(
    private val source: Flow<ActionBundle>,
    private val observer: ActionObserver,
) : Flow<Action> {

    override suspend fun collect(collector: FlowCollector<Action>) {
        source.collect(ActionMapCollector(collector, observer))
    }
}
