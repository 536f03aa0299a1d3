package common

import java.util.concurrent.atomic.AtomicLong

/** A message for a web page's screen (the web view model's message list): each is consumed by its id once handled. */
sealed class WebViewMessage(val id: Long) {
    /** Reload the page. */
    object Reload : WebViewMessage(nextId())

    /** Load [url] in the web view. */
    class LoadUrl(val url: String) : WebViewMessage(nextId())

    /** Run [script] in the page. */
    class EvaluateJavascript(val script: String) : WebViewMessage(nextId())

    /** Open the page's video breakout call. */
    object OpenVideoCall : WebViewMessage(nextId())

    private companion object {
        private val ids = AtomicLong()
        fun nextId(): Long = ids.incrementAndGet()
    }
}
