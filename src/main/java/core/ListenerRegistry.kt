/*
 * Holds a parent reference, a lock object and a mutable list of listeners.
 */
package core

class ListenerRegistry<T> {
    @JvmField
    var parentRef: ParentRef? = null
    @JvmField
    var lock = Any()
    @JvmField
    var listeners: MutableList<Listener<T>> = mutableListOf()
}
