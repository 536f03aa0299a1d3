package o

/**
 * Holds one [FloatSpring] per dimension of a [ValueVector].
 */
class KeyframeList internal constructor(
    vector: ValueVector,
    dampingRatio: Float,
    stiffness: Float
) : DimensionSpecs {

    /**
     * One spring per dimension, seeded with that dimension's value; an index outside the vector's
     * size throws.
     */
    private val items = (0 until vector.size()).map { index -> FloatSpring(dampingRatio, stiffness, vector.get(index)) }

    override fun get(index: Int): FloatSpec = items[index]
}
