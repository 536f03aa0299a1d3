/*
 * Sums two exponentials and a constant: a·exp(b·x) + e·exp(d·x) + f. With a and e both 0, it
 * returns f for any x.
 */
package o

import kotlin.jvm.internal.Lambda

class CurveFunction3(
    private val a: Double,
    private val b: Double,
    private val e: Double,
    private val d: Double,
    private val f: Double
) : Lambda<Double>(1), Function1<Double, Double> {

    override fun invoke(x: Double): Double {
        return this.a * Math.exp(this.b * x) + this.e * Math.exp(this.d * x) + this.f
    }
}
