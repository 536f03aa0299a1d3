/*
 * Read-only access to an event's feature switches and timings, refreshed by handing a config map
 * to updateConfig; RumSessionListener is only another name for this interface.
 */
package o

/**
 * The event's feature settings (app config and manifest features) as o.CombinedRumSessionListener reads them from a
 * config map; the container hands it out as its RUM session listener (Injection.rumSessionListenerLazy).
 */
interface FeatureConfigProvider {
    fun isDynamicExtension(value: String): Boolean
    fun updateConfig(config: Map<String, Any?>)
    val loadDelayMillis: Long
    val isLocalNavigationEnabled: Boolean
    val refreshThrottle: Int
    val isFeedEnabled: Boolean
    val usesLegacyNotifications: Boolean
}

typealias RumSessionListener = FeatureConfigProvider
