package o

/** Made by o.ViewEventFileProviderFactory for Injection.getViewEventFileProvider. */
class ViewEventFileProvider
