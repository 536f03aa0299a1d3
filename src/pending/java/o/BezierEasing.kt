package o

import kotlin.math.absoluteValue

/**
 * CubicBezier approximation using bisection:
 *
 * (1 - t)^3 * start + 3 * (1 - t)^2 * t * point1 + 3 * (1 - t) * t^2 * point2 + t^3 * end
 */
class BezierEasing(
    x1: Float,
    x2: Float
) : EasingCurve {

    private val x1 = x1
    private val y1: Float = 0f
    private val x2 = x2
    private val y2: Float = 1f

    override fun transform(x: Float): Float {
        var result = x

        // Only attempt to approximate the y value if the x is in the supported range.
        if (x > 0f && x < 1f) {
            var upper = 1f
            var lower = 0f
            var currentX: Float
            var t = 0.5f
            var oneMinusT = 1f - t

            do {
                // The x polynomial omits the start term because the curve starts at 0; for x1 =
                // 0.42, x2 = 0.58 and t = 0.5 it gives 0.375*0.42 + 0.375*0.58 + 0.125 = 0.5.
                currentX = x1 * 3 * oneMinusT * oneMinusT * t + x2 * 3 * oneMinusT * t * t + t * t * t

                // Each pass halves the t interval, so the loop ends once x lies within 1e-3 of the
                // curve.
                if ((x - currentX).absoluteValue < Epsilon) {
                    break
                }

                if (currentX < x) {
                    // Continue in the upper half
                    lower = t
                    t = (lower + upper) / 2f
                } else {
                    // Continue in the lower half
                    upper = t
                    t = (lower + upper) / 2f
                }
                oneMinusT = 1 - t
            } while (true)

            // Compute the y value on the curve using the y positional values.
            result = y1 * 3 * oneMinusT * oneMinusT * t + y2 * 3 * oneMinusT * t * t + t * t * t
        }

        // Inputs at or outside 0 and 1 are returned unchanged.
        return result
    }

    override fun equals(other: Any?): Boolean = if (other !is BezierEasing) {
        false
    } else {
        (x1 == other.x1 && y1 == other.y1 && x2 == other.x2 && y2 == other.y2)
    }

    override fun hashCode(): Int {
        var result = x1.hashCode()
        result = 31 * result + y1.hashCode()
        result = 31 * result + x2.hashCode()
        result = 31 * result + y2.hashCode()
        return result
    }

    private companion object {
        const val Epsilon = 1e-3f
    }
}
