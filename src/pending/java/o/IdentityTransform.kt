package o

/**
 * No-op transform function.
 */
object IdentityTransform : Transformer {
    /**
     * Returns the same instance unchanged.
     */
    override fun transform(value: Transformable) = value
}
