/*
 * Runs one flush of the view's pending claps as a suspend step.
 */
package o

internal class ClapFlushCoroutine(private val clapView: ClapView) {
    internal suspend fun run() {
        clapView.flushClaps()
    }
}
