package o

// Places every child at the origin
class PlaceAllLambda(private val placeables: List<PlacedItem>) :
    (PlacedItem.Placement) -> Unit {
    /**
     * Every placeable goes to (0, 0), so later items draw over earlier ones.
     */
    override fun invoke(receiverScope: PlacedItem.Placement) {
        for (placeable in placeables) {
            PlacedItem.Placement.place(placeable, 0, 0, null)
        }
    }
}
