package o

/**
 * Duration-based animation spec with a start delay and an easing curve.
 *
 * @param durationMillis The duration of the animation
 * @param delayMillis The amount of time in milliseconds to wait before starting the animation.
 * @param easing The easing used in the animation.
 */
class TweenSpec<T>(
    private val durationMillis: Int = 300,
    private val delayMillis: Int = 0,
    private val easing: EasingCurve = defaultEasing()
) : TimedMotionSpec<T> {


    /**
     * Both vectorize methods build the same tween from duration, delay and easing; the converter
     * is not consulted.
     */
    override fun vectorizeTimed(converter: ValueConverter): TimedVectorSpec {
        return VectorizedTween(durationMillis, delayMillis, easing)
    }

    override fun vectorize(converter: ValueConverter): VectorMotionSpec {
        return VectorizedTween(durationMillis, delayMillis, this.easing)
    }


    override fun equals(other: Any?): Boolean {
        if (other !is TweenSpec<*>)
            return false
        return other.durationMillis == durationMillis &&
                other.delayMillis == delayMillis &&
                other.easing == easing
    }

    /**
     * Combines the same three fields that equals compares, keeping hashCode consistent with it.
     */
    override fun hashCode(): Int {
        var result = durationMillis
        result = 31 * result + easing.hashCode()
        result = 31 * result + delayMillis
        return result
    }
}
