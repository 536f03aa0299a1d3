/*
 * Evaluates a·b·exp(b·x) + c·d·exp(d·x), the derivative of a·exp(b·x) + c·exp(d·x). At x=0 it
 * gives a·b + c·d.
 */
package o

import kotlin.jvm.internal.Lambda

class CurveFunction4(
    private val a: Double,
    private val b: Double,
    private val c: Double,
    private val d: Double
) : Lambda<Double>(1), Function1<Double, Double> {

    override fun invoke(x: Double): Double {
        return (this.a * this.b * Math.exp(this.b * x)) + (this.c * this.d * Math.exp(this.d * x))
    }
}
