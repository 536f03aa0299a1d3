/*
 * A process-wide singleton holding one unlocked flag, changed only through setUnlocked; nothing
 * stores it, so every new process starts locked with false.
 */
package app

/** Whether the event lock has been passed in this process; while it is, the lock screen is not shown again. */
class LockSession private constructor() {

    private var unlocked = false

    fun isUnlocked(): Boolean = unlocked

    fun setUnlocked(unlocked: Boolean) {
        this.unlocked = unlocked
    }

    companion object {
        private val instance = LockSession()

        @JvmStatic
        fun getInstance(): LockSession = instance
    }
}
