package o

import kotlin.jvm.internal.Lambda

class NotifyIngestedWebViewEventFactory : Lambda<WebViewEventNotifier>(0), () -> WebViewEventNotifier {

    companion object {
        @JvmField
        val INSTANCE = NotifyIngestedWebViewEventFactory()
    }

    override fun invoke(): WebViewEventNotifier {
        return WebViewEventNotifier()
    }
}
