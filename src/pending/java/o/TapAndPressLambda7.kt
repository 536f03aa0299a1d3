/*
 * Places the captured item at x 0, vertically centred within act.
 */
package o

class TapAndPressLambda7(
    private val act: Int,
    private val builder: PlacedItem
) : (PlacedItem.Scope) -> Unit {
    override fun invoke(`$this$layout`: PlacedItem.Scope) {
        // Centres the item vertically.
        val localY = (act - builder.height) / 2;
        // For act 100 and height 40, y is 30. An item taller than act gets a negative y.
        PlacedItem.Scope.place(`$this$layout`, builder, 0, localY, null)
    }
}
