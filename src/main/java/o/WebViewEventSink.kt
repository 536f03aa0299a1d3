package o

/**
 * Takes the web views' events while the app is in the foreground: ComponentManager starts it when the app comes to
 * the foreground and stops it when the app goes to the background.
 */
class WebViewEventSink {
    @Volatile
    var isStarted: Boolean = false
        private set

    fun start() {
        isStarted = true
    }

    fun stop() {
        isStarted = false
    }
}

private val defaultSink by lazy { WebViewEventSink() }

/** The process's web-view event sink, as the service locator's member (ComponentManager). */
fun common.ServiceLocator.defaultWebViewEventSink(): WebViewEventSink = defaultSink
