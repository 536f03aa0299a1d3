/*
 * Exposes an item's index, size and offset for subclasses to supply, with a readable string form.
 */
package common

abstract class SnapperLayoutItemInfo {
    abstract val index: Int
    abstract val size: Int
    abstract val offset: Int

    override fun toString(): String =
        "SnapperLayoutItemInfo(index=$index, offset=$offset, size=$size)"
}
