package o

/**
 * General class taking a list and return the value of the mapper for
 * the element at position given
 */
class IndexedItemMapper(
    private val mapper: (Any) -> Any?,
    private val items: List<Any>
) : (Any) -> Any? {
    override fun invoke(index: Any): Any? {
        // The index must be a Number; fractional values truncate, and out-of-range positions throw
        // IndexOutOfBoundsException.
        val position = (index as Number).toInt()
        return mapper(items[position])
    }
}
