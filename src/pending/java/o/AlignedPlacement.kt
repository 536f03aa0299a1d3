/*
 * Places one item along a single axis: vertically when the content is MenuDropdownContent2,
 * otherwise horizontally, with the other coordinate held at zero.
 */
package o

class AlignedPlacement(
    private val fab: FabContent,
    private val spacing: Float,
    private val position: Int,
    private val layoutWidth: Int,
    private val endOffset: Int,
    private val placedItem: PlacedItem,
    private val layoutHeight: Int
) : (PlacedItem.Placement) -> Unit {
    override fun invoke(scope: PlacedItem.Placement) {
        // With unspecified spacing the item is placed against the far edge of the layout.
        val x = if (fab is MenuDropdownContent2) 0 else if (DpConverter.areEqual(spacing, DpConverter.unspecified())) layoutWidth - endOffset - placedItem.width else position
        // For example, with unspecified spacing, layoutHeight 100, endOffset 8 and height 20, y is
        // 72; any other spacing uses position as given.
        val y = if (fab is MenuDropdownContent2) if (DpConverter.areEqual(spacing, DpConverter.unspecified())) layoutHeight - endOffset - placedItem.height else position else 0
        PlacedItem.Placement.place(scope, placedItem, x, y, null)
    }
}
