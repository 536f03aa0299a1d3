/*
 * prepare has an empty body, so calling it changes nothing.
 */
package o

/** Protection stand-in: the build's class set-up call before the event lock presenter reads its properties; it does nothing here. */
object EventLockSetup {
    @JvmStatic
    fun prepare() {
    }
}
