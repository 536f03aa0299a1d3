package o

/** Made by o.WebViewEventNotifierFactory for Injection.getWebViewEventNotifier. */
class WebViewEventNotifier
