package o

/**
 * Predicate that is true only for VitalExecutorService instances, false for null.
 */
internal object IsVitalExecutorServiceFilter : Function1<Any?, Boolean> {
    override fun invoke(instance: Any?): Boolean {
        return instance is VitalExecutorService
    }
}
