/*
 * A single-method functional interface, so Kotlin lambdas convert to it.
 */
package common

/** Maps each value of a source LiveData to the LiveData whose values [ResultObserver] passes on (switchMap's function). */
fun interface ResultMapper<X, Y> {
    fun apply(input: X): Y
}
