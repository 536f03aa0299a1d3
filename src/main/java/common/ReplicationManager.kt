/*
 * Cancels each job it holds, then empties the list, so a second flush cancels nothing again.
 */
package common

import kotlinx.coroutines.Job

/** The running replications of the event's data to its node; flush() ends them. Nothing in the tree starts one. */
class ReplicationManager {
    private val replications = mutableListOf<Job>()

    fun flush() {
        replications.forEach { it.cancel() }
        replications.clear()
    }
}
