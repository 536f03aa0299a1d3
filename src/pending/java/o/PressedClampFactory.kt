/*
 * Creates an ItemView for an index by passing on the stored settings together with the clamper's
 * current layout direction.
 */
package o

internal class PressedClampFactory(
    val count: Int,
    val otherValue: Int,
    private val scrollClamper: ScrollClamper,
    private val flag: Boolean,
    private val keys: AnimationValue.Key,
    private val reader: AnimationValue.Reader,
    private val flag2: Boolean,
    private val valueA: Int,
    private val valueB: Int,
    private val border: BorderState,
    private val packed: Long
) : ItemFactory {
    override fun create(x: Int, y: Any, items: Array<out PlaceableItem>): ItemView {
        // The last index gets 0 and every other index gets otherValue; with count 4, x 3 yields 0
        // and x 2 yields otherValue.
        val i = if (x == count - 1) 0 else otherValue
        return ItemView(x, items, flag, keys, reader, scrollClamper.layoutDirection(), flag2, valueA, valueB, border, i, packed, y)
    }
}
