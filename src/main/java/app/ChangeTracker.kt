/*
 * Holds a public initialized flag and one State, a fixed-size boolean array with a dirty marker;
 * every field is public and mutable.
 */
package app

/** A flag set guarded by two locks: NavHelper's run() clears every state flag and marks the set dirty. */
class ChangeTracker(size: Int = 0) {
    @JvmField var initialized: Boolean = false
    @JvmField val state: State = State(size)

    /** The flags themselves and whether they changed since last read. */
    class State(size: Int) {
        // The size is fixed at construction; the default 0 gives an empty array, with no flags to
        // index.
        @JvmField val states: BooleanArray = BooleanArray(size)
        @JvmField var dirty: Boolean = false
    }
}
