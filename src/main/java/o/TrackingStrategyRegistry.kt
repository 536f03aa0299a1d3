package o

/** Made by o.TrackingStrategyRegistryFactory for Injection.getTrackingStrategyRegistry. */
class TrackingStrategyRegistry
