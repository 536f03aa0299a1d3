/*
 * Builds Injection's WebViewEventNotifier, a plain instance created on first access.
 */
package o

import kotlin.jvm.internal.Lambda

class WebViewEventNotifierFactory : Lambda<WebViewEventNotifier>(0), () -> WebViewEventNotifier {

    companion object {
        @JvmField
        val INSTANCE = WebViewEventNotifierFactory()
    }

    override fun invoke(): WebViewEventNotifier {
        return WebViewEventNotifier()
    }
}
