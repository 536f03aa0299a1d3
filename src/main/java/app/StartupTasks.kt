/*
 * run only sets a volatile flag, which nothing here reads.
 */
package app

/** The start-up work run once per process from the application's onCreate. */
object StartupTasks {

    @Volatile
    private var done = false

    @JvmStatic
    fun run() {
        done = true
    }
}
