/*
 * Places target at origin 0,0, using a value BoundaryFun.read takes from boundary.
 */
package o

class BoundaryLambda(private val target: PlacedItem, private val boundary: BoundaryFun?) :
    (PlacedItem.Scope) -> Unit {

    override fun invoke(scope: PlacedItem.Scope) {
        PlacedItem.Scope.place(this.target, 0, 0, BoundaryFun.read(this.boundary), 4, null)
    }
}
