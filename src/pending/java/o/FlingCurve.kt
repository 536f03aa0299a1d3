package o

import kotlin.math.abs
import kotlin.math.ln

/**
 * Precomputed samples of a cubic Bézier deceleration curve, used to estimate the distance
 * and velocity coefficients of a fling.
 */
internal object FlingCurve {
    internal data class FlingResult(val distanceCoefficient: Float, val velocityCoefficient: Float)

    /**
     * Curve y at x = 0, 0.01, …, 1. The loop fills indices 0 to 99, and index 100 is set after it.
     */
    private val curveSamples: FloatArray = FloatArray(101)

    init {
        // Samples of the inverse curve; computed alongside but not kept.
        val curveSamplesYForX = FloatArray(101)

        // X coordinates of the two inner control points; their Y coordinates are 0.5 and 1.
        val firstControlX = 0.175f
        val secondControlX = 0.35000002f

        // Lower bounds of both bisection searches carry over from one sample to the next.
        var start = 0f
        /**
         * Valid because x rises each pass and both curve coordinates grow with the parameter, so
         * the match never lies below the last one.
         */
        var startY = 0f
        for (i in 0 until 100) {
            val x = i / 100f

            // Bisection search for the curve point whose x coordinate is x.
            var end = 1f
            // No iteration cap; the loop ends only once a probe lands within tolerance.
            while (true) {
                val probeX = (end - start) / 2f + start

                // Compute coordinates of point on curve.
                val t = 1f - probeX
                val weight = probeX * 3f * t
                val cube = probeX * probeX * probeX
                // Cubic Bézier x with end points 0 and 1: weight is 3p(1−p), so this is
                // 3p(1−p)²·c1 + 3p²(1−p)·c2 + p³.
                val curveX = (t * firstControlX + probeX * secondControlX) * weight + cube

                if (abs(curveX - x) < 0.00001) {
                    // Found a point close enough to sample. Store and proceed.
                    curveSamples[i] = weight * (t * 0.5f + probeX) + cube
                    break
                }

                if (curveX > x) {
                    end = probeX
                } else {
                    start = probeX
                }
            }

            // Bisection search for the curve point whose y coordinate is x.
            var endY = 1f
            while (true) {
                val probeY = (endY - startY) / 2f + startY

                val t = 1f - probeY
                val weight = probeY * 3f * t
                val cube = probeY * probeY * probeY
                val curveY = (t * 0.5f + probeY) * weight + cube

                if (abs(curveY - x) < 0.00001) {
                    curveSamplesYForX[i] = weight * (t * firstControlX + probeY * secondControlX) + cube
                    break
                }

                if (curveY > x) {
                    endY = probeY
                } else {
                    startY = probeY
                }
            }
        }
        curveSamples[100] = 1f // Make sure this is exactly 1.
    }

    /**
     * ln(|velocity|·0.35 / flingViconstraints). With |velocity| 2000 and 350, this gives ln 2 ≈
     * 0.693. A velocity of 0 gives −Infinity.
     */
    fun logDuration(velocity: Float, flingViconstraints: Float): Double =
        ln((abs(velocity) * 0.35f).toDouble() / flingViconstraints)

    fun lookup(progress: Float): FlingResult {
        // Truncates to hundredths. For example, 0.255 gives 25 and interpolates between samples 25
        // and 26. Expects progress of at least 0.
        val x = (progress * 100.0f).toInt()
        if (x < 100) {
            val x_min = x / 100.0f

            val y_min = curveSamples[x]
            val x_max = (x + 1) / 100.0f
            val y_max = curveSamples[x + 1]
            val dy = y_max - y_min
            val dx = x_max - x_min
            // dx is 0.01. Samples 0.40 and 0.42 give a slope of 2, and progress 0.255 gives y =
            // 0.41.
            val dydx = dy / dx
            val y = y_min + dydx * (progress - x_min)
            return FlingResult(y, dydx)
        }
        // Progress of 1 or more yields full distance and zero velocity.
        return FlingResult(1f, 0f)
    }
}
