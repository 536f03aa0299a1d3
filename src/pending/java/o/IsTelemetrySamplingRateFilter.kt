package o

/**
 * Predicate that is true only for TelemetrySamplingRate instances, false for null.
 */
internal object IsTelemetrySamplingRateFilter : Function1<Any?, Boolean> {
    override fun invoke(instance: Any?): Boolean {
        return instance is TelemetrySamplingRate
    }
}
