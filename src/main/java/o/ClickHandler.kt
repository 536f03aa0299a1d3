/*
 * A single-method interface, so a Kotlin lambda can stand wherever one is expected.
 */
package o

/** What DatadogRumMonitor, a click listener, runs on a click. */
fun interface ClickHandler {
    fun handleClick()
}
