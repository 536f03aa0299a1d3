/*
 * Forwards view clicks to a ClickHandler and holds the state and logic for a web-view screen.
 * Factory builds WebViewModel from LogAttributes providers, the default flag provider and the
 * saved-state handle. WebViewModel and BreakoutSignalListener share isVideoBreakoutMenuVisible and
 * messages: the init block and incoming signals both show the video breakout menu and can queue an
 * OpenVideoCall message, which the UI removes by id through onMessageConsumed. buildWebView
 * renders the nav doc's URL and headers into a ViewState, and handleUri decides which links stay
 * in the web view. SuggestionStore is a lazily created shared map.
 */
package o

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import app.SignalWebSocketManager
import app.webSocketManager
import common.WebViewMessage
import core.EventRepository
import core.TemplateRenderer
import com.prirero.android.models.block.common.HintEditTextBlockCreator
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DatadogRumMonitor(private val clickHandler: ClickHandler) : View.OnClickListener {

    override fun onClick(v: View) {
        // Every click goes to the same handler; the clicked view is not used.
        clickHandler.handleClick()
    }

    /**
     * Plain is the starting value of webViewState; PrireRoWebView carries the URL and headers
     * produced by buildWebView.
     */
    sealed interface ViewState {
        object Plain : ViewState
        data class PrireRoWebView(
            val navDoc: WebViewNavDoc,
            val url: String,
            val requestParams: HashMap<String, String>
        ) : ViewState
    }

    class Factory(
        writer: SavedStateRegistryOwner,
        observer: Bundle?
    ) : AbstractSavedStateViewModelFactory(writer, observer) {
        /**
         * The cast is unchecked: a WebViewModel is returned whatever modelClass asks for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T =
            WebViewModel(
                LogAttributes.eventHolder(),
                LogAttributes.webSocketManager(),
                LogAttributes.delayProvider(),
                DefaultFlagProvider.instance,
                handle
            ) as T
    }

    class BreakoutSignalListener(
        private val viewModel: WebViewModel,
        weak: String,
        signal: String
    ) :
        SignalWebSocketManager.SignalListener(
            weak,
            signal
        ) {

        override fun onSignalReceived(signal: Map<String, Any>) {
            super.onSignalReceived(signal)

            // The base class sees every signal, but one without a string video_breakout_id changes
            // no state here.
            val breakoutId = signal["video_breakout_id"] as? String ?: return

            viewModel.videoBreakoutId = breakoutId
            viewModel.isVideoBreakoutMenuVisible.value = true
            // This uses the same auto-join check as init. Each signal that passes appends another
            // OpenVideoCall, and the new list it creates lets state observers see the change.
            if (viewModel.shouldAutoOpenVideoCall()) {
                viewModel.messages.value += WebViewMessage.OpenVideoCall
            }
        }
    }

    class WebViewModel(
        private val eventHolder: EventRepository,
        val itemListener: SignalWebSocketManager,
        internal val delayProvider: DelayProvider = LogAttributes.delayProvider(),
        internal val flagProvider: FlagProvider = DefaultFlagProvider.instance,
        handle: SavedStateHandle
    ) : NavDocViewModel<WebViewNavDoc>(handle) {
        val webViewState = mutableStateOf<ViewState>(
            DatadogRumMonitor.ViewState.Plain
        )
        val messages =
            mutableStateOf<List<WebViewMessage>>(listOf())
        val isVideoBreakoutMenuVisible = mutableStateOf(false)

        var job: Job? = null

        var videoBreakoutId: String? = null

        var scheduleListener: SignalWebSocketManager.SignalListener? = null

        /** Whether the first page load waits for the screen's enter animation. */
        var delayEnabled = true

        init {
            // Init blocks run in source order, so this must come after the state fields above.
            // navDoc!! throws if the nav doc is absent, and the menu shows only for a non-empty
            // id.
            isVideoBreakoutMenuVisible.value = navDoc!!.videoBreakoutId?.isNotEmpty() == true
            if (shouldAutoOpenVideoCall()) {
                messages.value += WebViewMessage.OpenVideoCall
            }
        }

        // True for app, callback and allowed redirect URIs; other http URIs that are not media go to [action].
        fun handleUri(uri: Uri, action: (Uri) -> Unit): Boolean {
            // A missing authority or scheme becomes an empty string, so the checks below fail
            // instead of throwing.
            val authority = uri.authority ?: ""
            val scheme = uri.scheme ?: ""
            val contains = authority.contains("acmeevents")
                    ||
                    scheme.startsWith("cbl") ||
                    uri.toString().contains("callback=")
            if (!contains && (!scheme.startsWith("http") || !navDoc!!.webviewRedirectAllowed)
            ) {
                if (uri.scheme?.startsWith("http") == true) {
                    val mediaTypes = Regex("image|video|audio")
                    val guessedType = URLConnection.guessContentTypeFromName(uri.toString())
                    // The content type is fetched over a real connection on the calling thread.
                    // Any failure while doing so counts as not media.
                    if ((guessedType == null || !mediaTypes.containsMatchIn(guessedType)) && !runCatching {
                            mediaTypes.containsMatchIn(
                                URL(uri.toString()).openConnection().contentType
                            )
                        }.getOrDefault(false)
                    ) {
                        action(uri)
                    }
                }
                return false
            }
            return true
        }

        fun buildWebView(): ViewState.PrireRoWebView {
            val renderValues = RenderValues()
            val r = Uri.parse(TemplateRenderer.render(navDoc!!.url, renderValues))
                .buildUpon()
                .appendQueryParameter("cbl", "false")
                .toString()

            // Keys and values are rendered with the same RenderValues. If two keys render to the
            // same string, the last one wins.
            val headers =
                HashMap<String, String>(navDoc!!.requestHeaders.size).apply {
                    navDoc!!.requestHeaders.forEach {
                        put(
                            TemplateRenderer.render(it.key, renderValues),
                            TemplateRenderer.render(it.value.toString(), renderValues)
                        )
                    }
                }


            return ViewState.PrireRoWebView(
                navDoc!!,
                r,
                headers
            )
        }

        fun shouldAutoOpenVideoCall(): Boolean {
            // This is false when there is no event, the menu is hidden, the settings entry is not
            // a map, or auto-join is not a Boolean. For example, fp_type "live" reads
            // eventSettings["live-video-call"]["auto-join"].
            return (eventHolder.event != null && isVideoBreakoutMenuVisible.value)
                    && (eventHolder.event!!.eventSettings[fpKey()] as? Map<String, Any>
                ?: emptyMap())["auto-join"] as? Boolean
                ?: false
        }

        private fun fpKey(): String? {
            return (navDoc!!.pageParams["fp_type"] as? String)?.let {
                // "live" gives "live-video-call". The result is null when fp_type is missing or
                // not a string.
                String.format("%s-video-call", it)
            }
        }

        fun onMessageConsumed(l: Long) {
            // Every message with this id is removed, and an unknown id leaves the list as it was.
            messages.value =
                messages.value.filter {
                    it.id != l
                }
        }

        /** Builds the page's web view state (after the enter animation's wait, see [DelayedWebViewBuild]). */
        fun startUpdates() {
            // Cancelling first keeps only one build running, and viewModelScope ends it when the
            // model is cleared.
            job?.cancel()
            job = viewModelScope.launch { DelayedWebViewBuild(this@WebViewModel).run() }
        }

        /** Stops the work [startUpdates] began. */
        fun cancel() {
            job?.cancel()
            job = null
        }
    }

    /**
     * The private no-arg constructor makes callers pass both values.
     */
    class IconHolder private constructor() {
        var first: String? = null
        var second: String? = null

        constructor(first: String?, second: String?) : this() {
            this.first = first
            this.second = second
        }
    }

    class SuggestionStore private constructor() {

        private val map: MutableMap<String, HintEditTextBlockCreator.SuggestionData> =
            HashMap<String, HintEditTextBlockCreator.SuggestionData>()

        fun suggestions(): Map<String, HintEditTextBlockCreator.SuggestionData> {
            // This returns the live backing map behind a read-only type; the class itself never
            // adds entries.
            return map
        }

        companion object {

            private var instance: SuggestionStore? = null

            fun instance(): SuggestionStore {
                // The store is created on the first call and the same one is returned afterwards.
                if (instance == null) {
                    instance = SuggestionStore()
                }
                return instance!!
            }
        }
    }
}
