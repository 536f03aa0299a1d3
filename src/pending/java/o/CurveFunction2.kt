/*
 * Evaluates (a·(1 + d·b) + e·b)·exp(b·d). For example, with a=1 and b=0 the result is 1 for any d.
 */
package o

import kotlin.jvm.internal.Lambda

class CurveFunction2(
    private val a: Double,
    private val b: Double,
    private val e: Double
) : Lambda<Double>(1), Function1<Double, Double> {

    override fun invoke(d: Double): Double {
        return ((this.a * (1.0 + d * this.b)) + (this.e * this.b)) * Math.exp(d * this.b)
    }
}
