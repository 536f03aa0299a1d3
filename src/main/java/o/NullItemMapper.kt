package o

/**
 * Maps any item to null
 */
object NullItemMapper : (Any?) -> Any? {
    /**
     * Ignores its argument, so every item maps to the same null value.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
