package o

/** The container's connectivity role (Injection.getConnectivityProvider); o.DefaultConnectivityProvider implements it. */
interface ConnectivityProvider

/** Made by o.ConnectivityFactory. */
class DefaultConnectivityProvider : ConnectivityProvider
