package o

/**
 * Resets the sent flag to false
 */
internal class ClearSentFlagAction(
    private val pendingErrorCounter: PendingErrorCounter
) : () -> Unit {
    /**
     * Only the sent flag is reset; the counter is otherwise left as it is.
     */
    override fun invoke() {
        pendingErrorCounter.sent.value = false
    }
}
