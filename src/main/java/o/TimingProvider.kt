package o

/** The container's timing role (Injection.getTimingProvider); o.DefaultTimingProvider is its implementation. */
interface TimingProvider

/** Made by o.TimingFactory. */
class DefaultTimingProvider : TimingProvider
