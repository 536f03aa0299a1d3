package o

/**
 * Predicate that is true only for AnrDetectorHandler instances, false for null.
 */
internal object IsAnrDetectorHandlerFilter : Function1<Any?, Boolean> {
    override fun invoke(instance: Any?): Boolean {
        return instance is AnrDetectorHandler
    }
}
