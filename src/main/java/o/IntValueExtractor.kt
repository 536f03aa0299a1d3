package o

/**
 * Extracts an Int from any Number
 */
object IntValueExtractor : (Any) -> Int {
    /**
     * Truncates toward zero for fractional numbers; throws ClassCastException if the item is not a
     * Number.
     */
    override fun invoke(item: Any): Int {
        return (item as Number).toInt()
    }
}
