/*
 * A zero-argument function object that builds a TrackingStrategyRegistry, with one shared INSTANCE
 * for callers that need the factory itself.
 */
package o

import kotlin.jvm.internal.Lambda

class TrackingStrategyRegistryFactory : Lambda<TrackingStrategyRegistry>(0), () -> TrackingStrategyRegistry {

    companion object {
        /**
         * JvmField exposes the shared factory to Java as a plain static field.
         */
        @JvmField
        val INSTANCE = TrackingStrategyRegistryFactory()
    }

    /**
     * Each call returns a new registry; nothing is cached here.
     */
    override fun invoke(): TrackingStrategyRegistry {
        return TrackingStrategyRegistry()
    }
}
