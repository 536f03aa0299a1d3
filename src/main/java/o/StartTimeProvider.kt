package o

/** Made by o.StartTimeFactory for Injection.getStartTimeProvider. */
class StartTimeProvider
