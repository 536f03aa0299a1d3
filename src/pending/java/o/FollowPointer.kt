/*
 * Tracks one pointer by id and passes each change and its position delta to block. If tracking
 * returns true, it marks the current event's mouse changes as consumed and calls onTrue; otherwise
 * it calls onFalse.
 */
package o

suspend fun PointerEventScope.followPointer(
    pointer: PointerState,
    onTrue: () -> Unit,
    onFalse: () -> Unit,
    block: (PointerState, PackedOffset) -> Unit
) {
    val down = trackPointer(pointer.id) { change -> block(change, change.positionDelta()) }
    if (down) {
        // Mark the matching changes of the current event as consumed.
        val changes = currentEvent.changes
        changes.forEach {
            // Changes that are not mouse changes are left as they are.
            if (it.isMouse()) {
                it.consumed.downConsumed = true
                it.consumed.positionConsumed = true
            }
        }
        onTrue()
    }
    else
        onFalse()
}
