package o

/** Made by o.NotifyIngestedWebViewEventFactory for Injection.getWebViewEventNotifier. */
class WebViewEventNotifier
