/*
 * Maps a numeric position to the key mapper's result for that list item.
 */
package o

class IndexedItemKeyMapper(
    private val keyMapper: (Any) -> Any?,
    private val items: List<Any>
) : (Any) -> Any? {
    override fun invoke(index: Any): Any? {
        // Non-Number indexes and out-of-range positions both throw.
        val position = (index as Number).toInt()
        return keyMapper(items[position])
    }
}
