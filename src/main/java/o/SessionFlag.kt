/*
 * A process-wide started flag. It is backed by an AtomicBoolean, so a write from any thread is
 * seen by later reads.
 */
package o

import java.util.concurrent.atomic.AtomicBoolean

object SessionFlag {
    private val flag = AtomicBoolean(false)

    @JvmStatic
    var started: Boolean
        get() = flag.get()
        set(value) {
            flag.set(value)
        }
}
