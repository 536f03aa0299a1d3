/*
 * Holds one volatile, untyped value in a holder, so a write on one thread is seen on others.
 */
package o

/** Holds the current state of what o.FilteredFlow watches: values pass on only while it has one. Written from its callers. */
class StatusTracker {
    class State {
        @Volatile
        @JvmField
        var current: Any? = null
    }

    @JvmField
    val state = State()
}
