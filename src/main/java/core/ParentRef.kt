package core

/** The owner a `core.ListenerRegistry` points back to (written from that caller, no members called). */
interface ParentRef
