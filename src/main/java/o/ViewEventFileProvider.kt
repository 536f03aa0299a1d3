package o

/** Made by o.LastViewEventFileFactory for Injection.getViewEventFileProvider. */
class ViewEventFileProvider
