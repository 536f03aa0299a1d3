package o

/** Made by o.RegisterTrackingStrategiesFactory for Injection.getTrackingStrategyRegistry. */
class TrackingStrategyRegistry
