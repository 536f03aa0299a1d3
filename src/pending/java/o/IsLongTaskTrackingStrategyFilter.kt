package o

/**
 * Predicate that is true only for LongTaskTrackingStrategy instances, false for null.
 */
internal object IsLongTaskTrackingStrategyFilter : Function1<Any?, Boolean> {
    override fun invoke(instance: Any?): Boolean {
        return instance is LongTaskTrackingStrategy
    }
}
