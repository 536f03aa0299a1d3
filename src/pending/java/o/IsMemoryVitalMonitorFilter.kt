package o

/**
 * Predicate that is true only for MemoryVitalMonitor instances, false for null.
 */
internal object IsMemoryVitalMonitorFilter : Function1<Any?, Boolean> {
    override fun invoke(instance: Any?): Boolean {
        return instance is MemoryVitalMonitor
    }
}
