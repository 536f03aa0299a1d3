/*
 * Placement callback over a captured list of measured children, visited in list order.
 */
package o

import androidx.compose.ui.layout.Placeable

// Places every child at the origin
class PlaceAllLambda(private val placeables: List<Placeable>) :
    (Placeable.PlacementScope) -> Unit {
    override fun invoke(receiverScope: Placeable.PlacementScope) {
        for (placeable in placeables) {
            // The receiver scope is required because place is only callable inside a
            // PlacementScope.
            with(receiverScope) { placeable.place(0, 0) }
        }
    }
}
