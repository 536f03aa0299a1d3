/*
 * Two-argument callback that ignores both its arguments and does nothing.
 */
package o

internal object NoOpStringConsumer : Function2<String, Any?, Unit> {
    override fun invoke(p1: String, p2: Any?) {
        // No operation
    }
}
