package core

/** A listener kept by `core.ListenerRegistry` (written from that caller, no members called). */
interface Listener<T>
