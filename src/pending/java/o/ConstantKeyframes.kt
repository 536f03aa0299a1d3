package o

/**
 * Returns the same spec for every dimension.
 */
class ConstantKeyframes internal constructor(dampingRatio: Float, stiffness: Float) : DimensionSpecs {
    /**
     * A single spring is shared and returned for every index.
     */
    private val keyframe = FloatSpring(dampingRatio, stiffness)

    override fun get(index: Int): FloatSpec = keyframe
}
