/*
 * Declares interpolation, blending and distance operations over one Measurable type, plus a Float
 * factor.
 */
package app

interface MotionCurve<V : Measurable> {
    fun scaledInterpolate(interpolation: Long, period: V, t: V): V

    fun distance(interpolation: V, t: V): Long

    fun blendPair(interpolate: V, t: V): V

    fun factor(): Float

    fun interpolate(percentage: Long, factor: V, cost: V): V
}
