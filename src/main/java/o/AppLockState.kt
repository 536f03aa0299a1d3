/*
 * Holds one process-wide lock flag, reached through getInstance.
 */
package o

/** Whether the app lock is engaged; ComponentManager lets it go (with the stored lock time) when the app goes to the background. */
class AppLockState private constructor() {
    /**
     * Volatile, so a write on one thread is seen by reads on any other thread without locking.
     */
    @Volatile
    var locked: Boolean = false

    companion object {
        private val instance = AppLockState()

        @JvmStatic
        fun getInstance(): AppLockState = instance
    }
}
