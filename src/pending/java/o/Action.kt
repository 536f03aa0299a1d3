/*
 * A single no-argument, no-result operation run through execute.
 */
package o

interface Action {

    fun execute()
}
