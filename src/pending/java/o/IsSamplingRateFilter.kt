package o

/**
 * Predicate that is true only for SamplingRate instances, false for null.
 */
internal object IsSamplingRateFilter : Function1<Any?, Boolean> {
    override fun invoke(instance: Any?): Boolean {
        return instance is SamplingRate
    }
}
