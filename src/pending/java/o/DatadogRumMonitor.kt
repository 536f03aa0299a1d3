package o

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.prirero.android.models.block.common.HintEditTextBlockCreator
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.Job

class DatadogRumMonitor(private val clickHandler: ClickHandler) : View.OnClickListener {

    override fun onClick(v: View) {
        clickHandler.handleClick()
    }

    sealed interface ViewState {
        object Plain : ViewState
        data class PrireRoWebView(
            val navDoc: WebViewNavDoc,
            val url: String,
            val requestParams: HashMap<String, String>
        ) : ViewState
    }

    class Factory(
        writer: RemoteActionCompat,
        observer: Bundle?
    ) : SavedStateFactory(writer, observer) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModelBase> create(
            key: String,
            modelClass: Class<T>,
            handle: FontArgsBundle
        ): T =
            WebViewModel(
                LogAttributes.eventHolder(),
                LogAttributes.itemListener(),
                LogAttributes.write.value,
                DefaultFlagProvider.instance,
                handle
            ) as T
    }

    class BreakoutSignalListener(
        private val viewModel: WebViewModel,
        weak: String,
        signal: String
    ) :
        ItemListener.SignalListener(
            weak,
            signal
        ) {

        override fun onSignalReceived(signal: Map<String, Any>) {
            super.onSignalReceived(signal)

            val breakoutId = signal["video_breakout_id"] as? String ?: return

            viewModel.videoBreakoutId = breakoutId
            viewModel.hasVideoBreakout.value = true
            if (viewModel.isAutoJoin()) {
                viewModel.itemsState.value += RootScope.Defaults.read
            }
        }
    }

    class WebViewModel(
        private val eventHolder: EventHolder,
        val itemListener: ItemListener,
        internal val delayProvider: DelayProvider = LogAttributes.write.value,
        internal val flagProvider: FlagProvider = DefaultFlagProvider.instance,
        handle: FontArgsBundle
    ) : GlobalRumViewModel<WebViewNavDoc>(handle) {
        val companionState = AudioAttributesImplBaseParcelizer.create<ViewState>(
            DatadogRumMonitor.ViewState.Plain, null
        )
        val itemsState =
            AudioAttributesImplBaseParcelizer.create<List<RootScope>>(listOf(), null)
        val hasVideoBreakout = AudioAttributesImplBaseParcelizer.create(false, null)

        var job: Job? = null

        var videoBreakoutId: String? = null

        var signalListener: ItemListener.SignalListener? = null

        init {
            hasVideoBreakout.value = navDoc!!.videoBreakoutId?.isNotEmpty() == true
            if (isAutoJoin()) {
                itemsState.value += RootScope.Defaults.read
            }
        }

        // True for app, callback and allowed redirect URIs; other http URIs that are not media go to [action].
        fun handleUri(uri: Uri, action: (Uri) -> Unit): Boolean {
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
            val r = Uri.parse(NoOpRumResourceAttributesProvider.read(navDoc!!.url, renderValues))
                .buildUpon()
                .appendQueryParameter("cbl", "false")
                .toString()

            val headers =
                HashMap<String, String>(navDoc!!.requestHeaders.size).apply {
                    navDoc!!.requestHeaders.forEach {
                        put(
                            NoOpRumResourceAttributesProvider.read(it.key, renderValues),
                            NoOpRumResourceAttributesProvider.read(it.value.toString(), renderValues)
                        )
                    }
                }


            return ViewState.PrireRoWebView(
                navDoc!!,
                r,
                headers
            )
        }

        fun isAutoJoin(): Boolean {
            return (eventHolder.event != null && hasVideoBreakout.value)
                    && (eventHolder.event!!.eventSettings[fpKey()] as? Map<String, Any>
                ?: emptyMap())["auto-join"] as? Boolean
                ?: false
        }

        private fun fpKey(): String? {
            return (navDoc!!.pageParams["fp_type"] as? String)?.let {
                String.format("%s-video-call", it)
            }
        }

        fun removeItem(l: Long) {
            itemsState.value =
                itemsState.value.filter {
                    it.id != l
                }
        }
    }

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
            return map
        }

        companion object {

            private var instance: SuggestionStore? = null

            fun instance(): SuggestionStore {
                if (instance == null) {
                    instance = SuggestionStore()
                }
                return instance!!
            }
        }
    }
}
