/*
 * Implements Action with a perform that does nothing.
 */
package o

object NoOpAction : Action {
    override fun perform() {}
}
