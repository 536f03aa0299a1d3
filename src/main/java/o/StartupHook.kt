/*
 * A one-method hook that Kotlin lambdas can implement; the default implementation does nothing.
 */
package o

/** Run first by Injection.initInjection. */
fun interface StartupHook {
    fun run()
}

/** The container's default hook: adds no step to the start. */
class DefaultStartupHook : StartupHook {
    override fun run() {}
}
