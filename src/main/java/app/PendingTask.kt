/*
 * Each task takes the next id from a process-wide counter starting at 1, so two tasks with the
 * same text still differ; copy keeps the id unless one is given.
 */
package app

import java.util.concurrent.atomic.AtomicLong

/** A notice the live screen shows until dismissed by its id (a question posted, an error). */
data class PendingTask(val text: String, val id: Long = ids.incrementAndGet()) {
    private companion object {
        val ids = AtomicLong()
    }
}
