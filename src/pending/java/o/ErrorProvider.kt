/*
 * Holds one shared DpTriple built from 4, 4 and 0 dp for start, top and end.
 */
package o

object ErrorProvider {

    val triple: DpTriple =
        DpTriple(
            start = fromDp(4.dp),
            top = fromDp(4.dp),
            end = fromDp(0.dp)
        )
}
