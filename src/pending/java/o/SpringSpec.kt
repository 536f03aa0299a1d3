package o

/**
 * Animation spec based on a spring simulation, defined by a damping ratio and a stiffness.
 *
 * @param dampingRatio damping ratio of the spring, 1 by default.
 * @param stiffness stiffness of the spring, 1500 by default.
 * @param visibilityThreshold optional visibility threshold passed on to the vectorized spring.
 */
class SpringSpec<T>(
    private val dampingRatio: Float = 1.0f,
    private val stiffness: Float = 1500.0f,
    private val visibilityThreshold: T? = null
) : MotionSpec<T> {

    /**
     * The visibility threshold is converted to a vector only when one is given; otherwise null is
     * passed on.
     */
    override fun vectorize(converter: ValueConverter): VectorMotionSpec {
        val typeConverter = converter.toVector()
        return VectorizedSpring(
            dampingRatio,
            stiffness,
            visibilityThreshold?.let { typeConverter.invoke(it) as AnimVector }
        )
    }

    /**
     * Two specs are equal only when damping ratio, stiffness and visibility threshold all match.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is SpringSpec<*>)
            return false

        return other.dampingRatio == dampingRatio &&
                other.stiffness == stiffness &&
                other.visibilityThreshold == visibilityThreshold
    }

    /**
     * Uses the same three fields as equals, so equal specs hash equally; a null threshold
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = visibilityThreshold?.hashCode() ?: 0
        result = 31 * result + dampingRatio.hashCode()
        return 31 * result + stiffness.hashCode()
    }
}
