/*
 * One shared instance holds the call flags as volatile fields, so a write on one thread is seen by
 * readers on other threads. instance always returns that same object and never null.
 */
package o

/** The app's video call state: whether a call is going on and whether the local party muted itself. */
class CallRepository private constructor() {

    class State {
        @Volatile
        var active: Boolean = false

        @Volatile
        var isMuted: Boolean = false
    }

    val state = State()

    companion object {
        private val shared = CallRepository()

        @JvmStatic
        fun instance(): CallRepository? = shared
    }
}
