package o

/**
 * Action that does nothing
 */
object EmptyUnitAction : () -> Unit {
    /**
     * Used where an action is required but nothing should happen.
     */
    override fun invoke() {
        // Empty action
    }
}
