/*
 * Evaluates (a + b·d)·exp(c·d) + e for input d. For example, a=1, b=2, c=0, e=3 and d=1 give 3·1 +
 * 3 = 6.
 */
package o

import kotlin.jvm.internal.Lambda

class CurveFunction1(
    private val a: Double,
    private val b: Double,
    private val c: Double,
    private val e: Double
) : Lambda<Double>(1), Function1<Double, Double> {

    override fun invoke(d: Double): Double {
        return ((this.a + (this.b * d)) * Math.exp(d * this.c)) + this.e
    }
}
