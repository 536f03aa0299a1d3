/*
 * Backs a live-stream screen. It reads the stream id from saved state, binds the repository to
 * that id, and mirrors repository flows into Compose state lists: messages holds one-off signals,
 * pendingActions holds notices shown to the user, and events holds subtitle tracks. init registers
 * two player listeners with the shared video player repository and onCleared removes them. One
 * listener relabels subtitle tracks and the other turns playback statistics into analytics events.
 * uiState is derived from repositoryState through PollUpdateFlow, while question and poll
 * submissions go through the repository and append their outcomes as messages or notices.
 */
package app

import android.os.Bundle
import android.os.SystemClock
import android.util.TypedValue
import android.view.ViewConfiguration
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import app.StreamMessages.*
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import common.ServiceLocator
import common.Translator
import core.EventRepository
import core.TemplateRenderer
import o.ConfigHolder
import o.DefaultLiveStreamRepository
import o.LiveStreamController
import o.LiveStreamRepositoryContract
import o.VideoPlayerRepository
import o.PlayerEventListener
import o.PollUpdateFlow
import o.SubtitleTrack
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * When useDefaultConstructor is true, init skips saved state and listener registration, so
 * liveStreamId is never set and reading it, or the lazy controller, throws
 * UninitializedPropertyAccessException.
 */
class LiveStreamViewModel constructor(
    savedState: SavedStateHandle,
    private val repository: LiveStreamRepositoryContract,
    attribute: EventRepository = ServiceLocator.repository(),
    val resourceProvider: Translator = ServiceLocator.translator(),
    internal val executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
    val uuidProvider: ConfigHolder = ConfigHolder.getInstance(),
    useDefaultConstructor: Boolean = false
) : ViewModel() {

    var liveStreamFlag = false
    var lastUpdateNs: Long = 0
    var retryCount = 0
    /**
     * Maps raw "caption_" track labels to display names; subtitleListener treats null as an empty
     * map.
     */
    var captionLabels: Map<String, String>? = null
    var qnaModerationEnabled = false
    var playerFlag = false

    val repositoryState: StateFlow<LiveStreamRepositoryObject> = repository.observeState()

    /**
     * Each update assigns a new list built with plus, so Compose sees a changed value rather than
     * an in-place mutation.
     */
    val messages: MutableState<List<StreamMessages>> = mutableStateOf(emptyList())
    /**
     * Entries are removed by id through dismissPendingAction.
     */
    val pendingActions: MutableState<List<PendingTask>> = mutableStateOf(emptyList())
    /**
     * Null when no displayable subtitle tracks remain, otherwise a non-empty list; left untouched
     * when captions are suppressed for a live stream.
     */
    val events: MutableState<List<SubtitleTrack>?> = mutableStateOf(null)

    private val subtitleListener = object : PlayerEventListener {

        override fun sendStatistics(
            sessionId: String,
            playlistId: String?,
            uri: String?,
            type: String?,
            codec: String?,
            resolution: String,
            bitrate: Int,
            bufferCount: Int,
            currentPosition: Long,
            playlistUri: String
        ) {
        }

        override fun onRenderedFirstFrame() {}
        override fun onMetaData(metaData: Map<String, Any>) {}
        override fun onLoadingChanged(isLoading: Boolean) {}
        override fun onMutedStateChanged(isMuted: Boolean) {}
        override fun onSubtitlesTracksInfoChanged(textTracks: List<SubtitleTrack>) {
            // Caption labels apply unless the stream is live without live captions
            val stream = repositoryState.value.stream
            // Worked cases: with state LIVE and liveCaptionsEnabled false, captions is null and
            // events keeps its old value; with LIVE and captions enabled, any other state, or no
            // stream at all (null state differs from LIVE), the label map is used.
            val captions = if (stream?.state != LiveStream.State.LIVE || stream?.liveCaptionsEnabled == true) {
                captionLabels.orEmpty()
            } else {
                null
            }
            if (captions != null) {
                val updateTracks = textTracks.map { playerTrack ->
                    val label = when {
                        // A label such as "caption_en" is replaced by its map entry; with no entry
                        // it stays "caption_en" and the filter below drops the track, so unmapped
                        // caption tracks never reach events.
                        playerTrack.label?.contains("caption_") == true -> captions.getOrDefault(
                            playerTrack.label,
                            playerTrack.label
                        )

                        playerTrack.label.isNullOrEmpty() -> {
                            if (!playerTrack.lang.isNullOrEmpty()) {
                                // A language code such as "de" becomes its display name in the
                                // device's default locale, for example "German" on an English
                                // device.
                                val locale = Locale(playerTrack.lang!!)
                                locale.displayLanguage
                            } else {
                                // Both label and lang are empty or null here, so the track keeps
                                // its empty or null label and survives the filter.
                                playerTrack.label
                            }
                        }

                        else -> playerTrack.label
                    }

                    SubtitleTrack(
                        playerTrack.trackGroupHash,
                        label,
                        playerTrack.lang,
                        playerTrack.selected
                    )
                }.filter { track -> track.label?.contains("caption_") != true }

                // An empty result is stored as null, not as an empty list.
                events.value =
                    updateTracks.takeIf { list -> list.isNotEmpty() }
            }
        }
    }

    /**
     * Only sendStatistics does work here; every other callback is empty.
     */
    private val analyticsListener = object : PlayerEventListener {

        override fun onRenderedFirstFrame() {}
        override fun onMetaData(metaData: Map<String, Any>) {}
        override fun onLoadingChanged(isLoading: Boolean) {}
        override fun onMutedStateChanged(isMuted: Boolean) {}
        override fun onSubtitlesTracksInfoChanged(textTracks: List<SubtitleTrack>) {}

        override fun sendStatistics(
            sessionId: String,
            playlistId: String?,
            uri: String?,
            type: String?,
            codec: String?,
            resolution: String,
            bitrate: Int,
            bufferCount: Int,
            currentPosition: Long,
            playlistUri: String
        ) {
            val stream = repositoryState.value.stream
            stream?.let {
                // analyticParams values are cast with as?, so a missing or non-String value gives
                // null; documentId then falls back to "" while documentType may stay null.
                val documentType = stream.analyticParams?.get("document_type") as? String
                val documentId = (stream.analyticParams?.get("document_id") as? String).orEmpty()
                // The session id comes from the ConfigHolder singleton, while the event itself is
                // tracked through the injected uuidProvider.
                val rumSessionId = ConfigHolder.getInstance().createSessionId()
                val source = LiveStreamEvent.PlayerEvent.Source(uri, type)
                val playerEvent =
                    LiveStreamEvent.PlayerEvent(source, bufferCount, currentPosition)
                val networkInfo = LiveStreamEvent.NetworkInfo(rumSessionId)
                val event = LiveStreamEvent(
                    documentId, documentType,
                    playerEvent, networkInfo,
                    playlistId, sessionId, bitrate,
                    codec, resolution, listOf(playlistUri)
                )
                // The event is sent only when shouldTrack accepts it and tracking is not disabled.
                if (ConfigHolder.shouldTrack(event) && !ConfigHolder.isDisabled()) {
                    uuidProvider.track(event)
                }
            }
        }
    }

    /**
     * Set only in init when useDefaultConstructor is false.
     */
    internal lateinit var liveStreamId: String
    private var navDoc: WebViewNavDoc? = null
    internal val nodeKey: String
    private val emptyQna: String

    init {
        if (!useDefaultConstructor) {
            navDoc = savedState.get<Any?>("nav_doc") as? WebViewNavDoc
            // The explicit id key wins; otherwise the nav doc's id is used; with neither, the
            // token passed to the repository is an empty string.
            liveStreamId =
                savedState.get<Any?>("LiveStreamComposeFragment.LIVE_STREAM_ID_KEY") as String?
                    ?: navDoc?.liveStreamId.orEmpty()
            repository.setToken(liveStreamId)
            // listeners() throws unless VideoPlayerRepository has been set up, so building this model
            // with useDefaultConstructor false needs that setup first. onCleared removes the same
            // two listeners without checking the flag.
            listeners().add(subtitleListener)
            listeners().add(analyticsListener)
            // onCleared later overwrites this attribute with the string "null".
            Monitoring.instance().rum.attributes.setAttribute("liveStreamId", liveStreamId)
        }

        // Jackson turns the active event's user into a map that feeds the template variables
        // below.
        val userInfo: Map<String, Any> = if (attribute.hasEvent()) {
            ObjectMapperFactory.getObjectMapper().convertValue(
                attribute.activeEvent().user,
                object : TypeReference<Map<String, Any>>() {
                })
        } else {
            emptyMap()
        }
        // Without an event the node key is empty and nodeKeyOf is never called.
        // nodeKeyOf resolves a stripped class (ClassDecoder) and can only throw: the key stays empty.
        nodeKey = if (false && attribute.hasEvent()) {
            nodeKeyOf(attribute)
        } else {
            ""
        }
        // Rendered once at construction, so later changes to the user are not reflected.
        emptyQna = TemplateRenderer.render(resourceProvider.text("qna.empty"), userInfo)

        // Only true emissions pass the filter, and each one appends STREAM_CHANGED; the collection
        // is cancelled along with viewModelScope.
        repository.observePollSaved()
            .filter { it }
            .onEach {
                messages.value = messages.value + STREAM_CHANGED
            }
            .launchIn(viewModelScope)

        // Each true emission of the stream-less flag appends CAPTIONS_CHANGED.
        repository.observeStreamLess()
            .filter { it }
            .onEach {
                messages.value = messages.value + CAPTIONS_CHANGED
            }
            .launchIn(viewModelScope)

    }

    /** The screen's controller (the first commit's extensions: typing, the waiting event and the rating), made on first use. */
    internal val controller: LiveStreamController by lazy {
        // Because it is lazy, liveStreamId is read on first access, which is after init has
        // assigned it; the rating text is supplied as a lambda, so it is fetched whenever the
        // controller calls it.
        LiveStreamController(repository, liveStreamId, { resourceProvider.text("live-stream.rating") })
    }

    /**
     * Property initializers run in declaration order, so this flow is built after init. Eagerly
     * starts collecting at once, and the value stays INITIAL until PollUpdateFlow first emits.
     */
    val uiState: StateFlow<LiveStreamUiState> = PollUpdateFlow(repositoryState, this)
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            LiveStreamUiState.INITIAL
        )

    /**
     * Suspends in the caller's scope. A success adds the "posted" notice only if notifyOnSuccess
     * is true, an error always adds the error notice, and any other result adds nothing.
     */
    suspend fun submitQuestion(question: String, anonymous: Boolean, notifyOnSuccess: Boolean = true) {
        val result = repository.submitVote(question, anonymous)
        if (result is NetworkResult.Success) {
            result.data
            if (notifyOnSuccess) {
                pendingActions.value =
                    pendingActions.value + PendingTask(resourceProvider.text("qna.input.posted"))
            }
        }
        if (result is NetworkResult.Error) {
            result.exception
            result.httpCode
            pendingActions.value =
                pendingActions.value + PendingTask(resourceProvider.text("qna.input.error"))
        }
    }

    /**
     * Only a Content state of PUBLISHED blocks sending; any other uiState lets the answers
     * through.
     */
    fun submitAnswers(answers: List<String>, confirmation: PendingTask? = null) {
        // Answers are not sent while the stream is only published
        if ((uiState.value as? LiveStreamUiState.Content)?.state == LiveStream.State.PUBLISHED) {
            return
        }
        // POLL_STARTED is appended before the request. POLL_FINISHED follows on success or error,
        // but not when the repository returns null.
        messages.value = messages.value + POLL_STARTED
        viewModelScope.launch {
            val result = repository.fetchPollAnswers(answers)
            if (result != null) {
                if (result is NetworkResult.Success) {
                    result.data
                    messages.value = messages.value + POLL_FINISHED
                    // The caller-supplied notice is shown only after a successful send.
                    if (confirmation != null) {
                        pendingActions.value = pendingActions.value + confirmation
                    }
                }
                if (result is NetworkResult.Error) {
                    result.exception
                    result.httpCode
                    messages.value = messages.value + POLL_FINISHED
                    pendingActions.value =
                        pendingActions.value + PendingTask(resourceProvider.text("live-stream.polling.error"))
                }
            }
        }
    }

    /**
     * Resets the RUM attributes to the literal string "null", detaches both player listeners, and
     * then resets the repository.
     */
    override fun onCleared() {
        super.onCleared()
        Monitoring.instance().rum.attributes.setAttribute("liveStreamId", "null")
        Monitoring.instance().rum.attributes.setAttribute("session", "null")
        listeners().remove(subtitleListener)
        listeners().remove(analyticsListener)
        repository.reset()
    }

    /**
     * Removes every entry with this id; an unknown id leaves the list unchanged.
     */
    fun dismissPendingAction(id: Long) {
        pendingActions.value = pendingActions.value.filter { it.id != id }
    }

    /**
     * Returns true only when a stream is loaded and is not stream-less, and PLAYBACK_REQUESTED is
     * appended only in that case.
     */
    fun requestPlayback(): Boolean {
        val stream = repositoryState.value.stream
        val canPlay = stream != null && !stream.streamLess
        if (canPlay) {
            messages.value = messages.value + PLAYBACK_REQUESTED
        }
        return canPlay
    }

    /** Back returns in the app when the stream was opened from a nav doc; opened by its id alone, back also ends the task. */
    fun isBackAllowed(): Boolean = navDoc != null

    /**
     * Reads the listener collection from the VideoPlayerRepository singleton; if the instance or
     * its ndkGrantedDir is null, error throws IllegalStateException.
     */
    private fun listeners(): MutableCollection<PlayerEventListener> =
        VideoPlayerRepository.instance?.ndkGrantedDir?.listeners
            ?: error("You have to setup the repository before accessing it using setup(context) method.")

    // The node key is computed by a static write(nodeUrl, eid) on a class resolved at runtime
    private fun nodeKeyOf(attribute: EventRepository): String {
        val node = attribute.activeEvent().nodeUrl
        val eid = attribute.activeEvent().eid
        try {
            // write takes the node URL first and the eid second, so the arguments fill index 0 and
            // 1 in that order.
            val args = arrayOfNulls<Any>(2)
            args[1] = eid
            args[0] = node
            val uptimeMillis = SystemClock.uptimeMillis()
            val index = 1 - uptimeMillis.compareTo(0L)
            val offset = 32 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val sign = if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1
            return (ClassDecoder.decode(index, offset, (sign + 6565).toChar()) as Class<*>)
                .getMethod("write", String::class.java, String::class.java)
                .invoke(null, *args) as String
        } catch (e: Throwable) {
            // Rethrowing the cause unwraps the InvocationTargetException from Method.invoke, so
            // the exception thrown inside write propagates; with no cause, the original throwable
            // is rethrown.
            throw e.cause ?: e
        }
    }

    /**
     * run does nothing, and the object only carries its target. The private no-argument
     * constructor leaves target unset, so reading it from such an instance throws.
     */
    class NoOpRunnable : Runnable {
        lateinit var target: DeferredTask.Target

        private constructor()

        constructor(target: DeferredTask.Target) {
            this.target = target
        }

        override fun run() {}
    }

    /**
     * Each create call builds a fresh DefaultLiveStreamRepository and otherwise relies on the
     * constructor defaults, so useDefaultConstructor is false and VideoPlayerRepository must
     * already be set up. The key and modelClass arguments are ignored.
     */
    class Factory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            val repository: LiveStreamRepositoryContract = DefaultLiveStreamRepository()
            @Suppress("UNCHECKED_CAST")
            return LiveStreamViewModel(handle, repository) as T
        }
    }
}
