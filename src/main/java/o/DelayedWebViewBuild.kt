/*
 * Puts the owner's built web view into its state, waiting the provider's delay first only when
 * both the owner's delay switch and the flag are on.
 */
package o

import kotlinx.coroutines.delay

class DelayedWebViewBuild(private val owner: DatadogRumMonitor.WebViewModel) {
    suspend fun run() {
        (owner).run {
            if (delayEnabled && flagProvider.read()) {
                delay(delayProvider.delayMillis())
            }
            webViewState.value = buildWebView()
        }
    }
}
