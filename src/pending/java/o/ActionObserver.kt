package o

import java.util.concurrent.Executor
import kotlinx.coroutines.Job

class ActionObserver(
    val source: ActionSource,
    val executor: Executor,
) {

    /**
     * Receives each distinct action found in the bundles of the [source].
     */
    interface Listener {
        fun onAction(action: Action)
    }

    var listener: Listener? = null
    var job: Job? = null

    companion object {
        /**
         * Returns the first item of the bundle that is an Action, or null when the bundle holds
         * none.
         */
        fun findAction(bundle: ActionBundle): Action? =
            bundle.items.filterIsInstance<Action>().firstOrNull()
    }
}
