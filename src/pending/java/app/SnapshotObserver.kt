/*
 * Observer contract over StateSnapshot: begin and end hooks, binding, refresh, and observation
 * reporting change-record lists and events through two callbacks.
 */
package app

import kotlin.Unit

interface SnapshotObserver {
    fun begin()

    fun bind(value: StateSnapshot, obj: StateSnapshot)

    fun observe(snapshot: StateSnapshot, context: ObserveContext, callback: (List<ChangeRecord>) -> Unit, callback2: (ObserveEvent) -> Unit)

    fun refresh()

    fun end()
}
