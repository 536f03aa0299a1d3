package o

/** The state o.CaptionsMenu's factory makes from its four values (written from that caller; nothing reads it). */
class PlayerState(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?) : StateHolder
