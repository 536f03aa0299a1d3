/*
 * Single-method fun interface, so Kotlin and Java lambdas can implement it.
 */
package common

/** A plain "done" callback (e.g. run once the agenda's filters are loaded). */
fun interface Callback {
    fun call()
}
