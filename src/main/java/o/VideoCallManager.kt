/*
 * Runs an OpenTok video call. startCall fetches a session id and token from the event's API and
 * hands the connection arguments to the caller. SessionEvents then reacts as the session connects:
 * it reports the call through an app script, publishes the local camera and subscribes to each
 * incoming stream. The subscribers and the publisher live in state flows that participantRows
 * combines into display rows, and SDK audio and video callbacks are routed to registered
 * ParticipantListener objects. leaveCall tears all of this down and notifies the server, while
 * handleSignal turns session signals into one-shot events.
 */
package o

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.core.type.TypeReference
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.PublisherKit
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import com.opentok.android.SubscriberKit
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.videocall.VideoCallFragment
import com.prirero.android.utils.ObjectMapperFactory
import common.NodeUrls
import common.SingleLiveEvent
import core.AppContextHolder
import shared.VideoCallItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All collaborators come through the private constructor, so the public constructor below is the
 * only way to build an instance outside this class.
 */
class VideoCallManager private constructor(
    private val repository: ScriptRepository,
    private val executor: AppScriptsExecutor,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
) {

    /**
     * Wires the app-wide repository, script executor and application scope, and uses
     * Dispatchers.IO for connection-data parsing and teardown.
     */
    constructor() : this(
        AppDependencies.scriptRepository(),
        AppDependencies.appScriptsExecutor(),
        AppDependencies.applicationScope,
        Dispatchers.IO,
    )

    /**
     * Commands carried by session signals; handleSignal emits them on events.
     */
    sealed class VideoCallEvent
    object ForceMuteEvent : VideoCallEvent()
    object AskUnmuteEvent : VideoCallEvent()
    object KickoutEvent : VideoCallEvent()

    /**
     * leaveCall does nothing but clear embeddedUrl while this is null, and it resets this to null
     * when it finishes.
     */
    var session: Session? = null

    /**
     * Both fields are filled from the token response in startCall; leaveCall clears embeddedUrl
     * but leaves embeddedUrlEnabled as it was.
     */
    var embeddedUrlEnabled: Boolean = false
    var embeddedUrl: String? = null

    /**
     * Set only after startCall gets a usable token. startVideoCall skips the server report while
     * it is null or empty, and leaveCall uses it to decide which script to run.
     */
    private var conversationId: String? = null

    /**
     * Holds the id obtained in startCall's first step, which startVideoCall sends as session_id.
     */
    private var videoSessionId: String? = null

    /**
     * Listeners registered with a null subscriber, meaning the local user; they get the
     * publisher's audio levels and setAudioEnabledForAll.
     */
    val participantListeners = mutableListOf<ParticipantListener>()
    /**
     * Keyed by subscriber so the stream and video callbacks, which receive a SubscriberKit, can
     * find the matching row's listener.
     */
    private val subscriberListeners = mutableMapOf<Subscriber, ParticipantListener>()
    /**
     * Speaking order, most recent speaker first. A subscriber moves to the front on each non-zero
     * audio level and drops out when it is silent or has no audio.
     */
    val subscriberOrder = mutableListOf<Subscriber>()

    /**
     * With no replay or buffer, emit suspends until every current collector takes the event, and
     * an event sent with no collectors is lost.
     */
    private val _events = MutableSharedFlow<VideoCallEvent>()
    val events = _events.asSharedFlow()

    /**
     * Holds the parsed connection data (id, name) for each subscriber. Only fetchParticipantInfo
     * emits a new map; leaveCall and onStreamDropped change the current map in place, which
     * triggers no emission.
     */
    private val _participantInfo = MutableStateFlow<MutableMap<Subscriber, Pair<String, String>>>(mutableMapOf())
    val participantInfo = _participantInfo.asStateFlow()

    private val _publisher = MutableStateFlow<Publisher?>(null)
    val publisher = _publisher.asStateFlow()

    /**
     * Always replaced by a new list (update with + or -), so every change reaches collectors.
     */
    private val _subscribers = MutableStateFlow<List<Subscriber>>(mutableListOf())
    val subscribers = _subscribers.asStateFlow()

    /**
     * Fired by onConnected when it tears the call down because there are too many subscribers.
     */
    val sessionQueue = SingleLiveEvent<Void>()

    /**
     * Reread from repository.event on each access; fullName joins the first and last names with
     * one space.
     */
    private val userId: String
        get() = repository.event.pid

    private val fullName: String
        get() = "${repository.event.userFirstName} ${repository.event.userLastName}"

    /**
     * Recomputed whenever either flow emits. With subscribers A to E the rows are [me(fakeId 0),
     * A, B, C, me(fakeId 3), D, E]. With no subscribers and no publisher the list is empty.
     */
    val participantRows = subscribers.combine(publisher) { subscribers, publisher ->
        val result = mutableListOf<VideoCallItem>()

        if (subscribers.isEmpty() && publisher != null) {
            // This is individual chatting
            result += VideoCallItem(userId, fullName)
        } else {
            for (i in subscribers.indices) {
                // The local user's row opens every group of three
                if (i % 3 == 0)
                    // Each repeated local row carries, as fakeId, the index at which it was
                    // inserted.
                    result += VideoCallItem(userId, fullName, fakeId = i)
                // The first time a subscriber appears, this parses its connection data and emits
                // participantInfo while the combine block is still running.
                val participantInfo = fetchParticipantInfo(subscribers[i])
                result += VideoCallItem(participantInfo.first, participantInfo.second, subscribers[i])
            }
        }

        result
    }

    val sessionEvents = SessionEvents()

    /**
     * Forwards a level only while the publisher's stream carries audio, and sends it to every
     * local listener.
     */
    private val publisherAudioListener = PublisherKit.AudioLevelListener { publisher, audioLevel ->
        if (publisher.stream?.hasAudio() == true) {
            for (listener in participantListeners) {
                listener.onAudioLevel(audioLevel)
            }
        }
    }

    /**
     * The subscriber is always removed first and re-added at the front only when it has audio and
     * a non-zero level, so no subscriber appears twice in subscriberOrder.
     */
    private val subscriberAudioListener = SubscriberKit.AudioLevelListener { subscriber, audioLevel ->
        subscriberOrder.remove(subscriber)
        if (subscriber.stream?.hasAudio() == true) {
            if (audioLevel != 0f) {
                // The SDK passes a SubscriberKit; every subscriber given this listener is built as
                // a Subscriber in onStreamReceived.
                subscriberOrder.add(0, subscriber as Subscriber)
            }
            subscriberListeners[subscriber]?.onAudioLevel(audioLevel)
        }
    }

    private val videoListener = ParticipantVideoListener()
    private val streamListener = ParticipantStreamListener()

    /**
     * Parses the connection data once per subscriber as a JSON map of strings, and a missing id or
     * name becomes "". For example {"id":"7","name":"X"} becomes ("7","X"). The result is stored
     * in a fresh map copy so the flow emits, and the closing !! holds because the entry is present
     * by then. Parse errors propagate to the caller.
     */
    private suspend fun fetchParticipantInfo(subscriber: Subscriber): Pair<String, String> = withContext(dispatcher) {
        if (!_participantInfo.value.containsKey(subscriber)) {
            val mapper = ObjectMapperFactory.getObjectMapper()
            val info: Map<String, String> = mapper.readValue(subscriber.stream.connection.data, object : TypeReference<Map<String, String>>() {})
            val id = info["id"]
            val name = info["name"]
            _participantInfo.emit(_participantInfo.value.toMutableMap().apply { put(subscriber, id.orEmpty() to name.orEmpty()) })
        }
        _participantInfo.value[subscriber]!!
    }

    /**
     * A null subscriber registers the listener for the local user. Registering the same subscriber
     * again replaces its earlier listener.
     */
    fun addParticipant(listener: ParticipantListener, subscriber: Subscriber?) {
        if (subscriber != null) {
            subscriberListeners[subscriber] = listener
        } else {
            participantListeners.add(listener)
        }
    }

    /**
     * Looks in the local list first. Only if the listener is not there does it remove every
     * subscriber entry mapped to it.
     */
    fun removeParticipant(listener: ParticipantListener) {
        if (!participantListeners.remove(listener)) {
            val it = subscriberListeners.iterator()
            while (it.hasNext()) {
                val next = it.next()
                if (listener == next.value) {
                    it.remove()
                }
            }
        }
    }

    /**
     * Reaches local listeners only; remote audio state arrives through ParticipantStreamListener.
     */
    fun setAudioEnabledForAll(enabled: Boolean) {
        participantListeners.forEach { listener ->
            listener.onAudioEnabled(enabled)
        }
    }

    /**
     * Works in two steps. If no session id is given, it requests one and records it on the
     * conversation through an app script. It then requests a token for that id. onSuccess runs
     * inside the launched coroutine only when the second response holds a videoSessionConfig, and
     * a failure at either step reports nothing.
     */
    fun startCall(existingSessionId: String?, conversationId: String, onSuccess: (bundle: Bundle) -> Unit) {
        scope.launch {
            val event = repository.event
            val sessionId = if (existingSessionId.isNullOrEmpty()) {
                // The token URL's path is a hidden string (stripped): the request goes to the event's API base.
                val url = if (true) NodeUrls.nodeApi(event.nodeUrl, event.eid) else try {
                    (ClassLookup.write(
                        SystemClock.currentThreadTimeMillis().compareTo(-1L) - 1,
                        32 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                        (6565 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
                    ) as Class<*>)
                        .getMethod("IconCompatParcelizer", String::class.java, String::class.java)
                        .invoke(null, event.nodeUrl, event.eid) as String
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // If this request fails, the null-or-empty existingSessionId is kept, so the
                // second step is skipped only when that id was null.
                when (val tokenResponse = repository.request(url)) {
                    is NetworkResult.Success -> {
                        // These are unchecked casts, so a response without a string sessionId
                        // throws inside the coroutine.
                        val data = tokenResponse.data as Map<String, Any>
                        val sessionId = data["sessionId"] as String
                        // Links the new session id to the conversation before the token is
                        // requested.
                        executor.executeAppScript(
                            "chats/add-session-id",
                            mapOf(
                                "session_id" to sessionId,
                                "conversation_id" to conversationId
                            )
                        )
                        sessionId
                    }
                    else -> existingSessionId
                }
            } else {
                existingSessionId
            }

            sessionId?.let {

                val url = if (true) NodeUrls.nodeApi(event.nodeUrl, event.eid) else try {
                    (ClassLookup.write(
                        ViewConfiguration.getMaximumFlingVelocity() shr 16,
                        ExpandableListView.getPackedPositionChild(0L) + 33,
                        (6565 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
                    ) as Class<*>)
                        .getMethod("MediaBrowserCompat\$ItemReceiver", String::class.java, String::class.java)
                        .invoke(null, event.nodeUrl, event.eid) as String
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The same id is sent as both sessionId and videoCallId.
                when (val tokenResponse = repository.request(
                    url,
                    mapOf(
                        "sessionId" to it,
                        "videoCallId" to it
                    )
                )) {
                    is NetworkResult.Success -> {
                        val data = tokenResponse.data as Map<String, Any>
                        val videoSessionConfig = data["videoSessionConfig"] as? Map<String, Any>
                        if (videoSessionConfig != null) {
                            // toString on a missing key gives the text "null" rather than failing.
                            val token = data["token"].toString()
                            val apiKey = videoSessionConfig["apiKey"].toString()
                            val sessionId = videoSessionConfig["sessionId"].toString()
                            embeddedUrlEnabled = data["embedded_url_enabled"] as? Boolean ?: false
                            embeddedUrl = data["embedded_url"] as? String
                            val bundle = VideoCallFragment.videoCallArgs(token, apiKey, sessionId)
                            // Needs the qualified name because the parameter has the same name; it
                            // is set only on success, which lets startVideoCall report the call
                            // later.
                            this@VideoCallManager.conversationId = conversationId
                            // Stores the id from the first step, not the sessionId inside
                            // videoSessionConfig.
                            videoSessionId = it
                            onSuccess(bundle)
                        }
                    }
                    else -> {}
                }

            }
        }
    }

    /** Leaves the call: listeners and subscribers are detached, the publisher unpublished, the server told. */
    fun leaveCall() {
        // Runs on the dispatcher. The listener collections are cleared before unsubscribing so no
        // callback reaches a row that is being removed.
        scope.launch(dispatcher) {
            embeddedUrl = null
            val session = this@VideoCallManager.session ?: return@launch
            participantListeners.clear()
            subscriberListeners.clear()
            session.setSignalListener(null)
            session.setSessionListener(null)
            // The subscriber list stays filled until the emission at the end, so the script choice
            // below still sees the remote participants.
            for (subscriber in _subscribers.value) {
                subscriber.onPause()
                subscriber.setSubscriberListener(null)
                session.unsubscribe(subscriber)
            }
            _participantInfo.value.clear()
            _publisher.value?.let {
                it.onPause()
                session.unpublish(it)
            }
            session.disconnect()
            // Runs stop-video-call when no remote subscribers remain, and part-video-call
            // otherwise.
            conversationId?.let {
                if (it.isNotEmpty()) {
                    executor.executeAppScript(
                        if (_subscribers.value.isEmpty()) "chats/stop-video-call" else "chats/part-video-call",
                        mapOf("conversation_id" to it)
                    )
                }
            }
            conversationId = null
            videoSessionId = null
            this@VideoCallManager.session = null
            _subscribers.emit(listOf())
            _publisher.emit(null)
        }
    }

    /**
     * Each handler that changes state launches on scope instead of working inside the SDK
     * callback.
     */
    inner class SessionEvents : Session.SessionListener {
        override fun onConnected(session: Session) {
            scope.launch {
                DebugLog.log("onConnected: ${session.sessionId}")

                val event = repository.event
                val publisherName = "${event.userFirstName} ${event.userLastName}"

                // Waiting one second lets streams that arrive in the meantime through
                // onStreamReceived count toward the limit below.
                delay(1000)

                // Fifty-one or more remote subscribers trigger this branch.
                if (_subscribers.value.size > 50) {
                    // Too many subscribers: the call is torn down
                    leaveCall()
                    // leaveCall only launches its teardown, so this event fires before the
                    // teardown finishes.
                    sessionQueue.sendNull()
                    return@launch
                }

                // Video call start
                startVideoCall()

                // The publisher is created only after startVideoCall returns, and emitting it
                // recomputes participantRows.
                val publisher = Publisher.Builder(AppContextHolder.context)
                    .name(publisherName)
                    .build()
                    .apply {
                        setAudioLevelListener(publisherAudioListener)
                    }
                session.publish(publisher)
                _publisher.emit(publisher)
            }
        }

        /**
         * Returns without doing anything when the conversation id is empty or the event is not
         * initialised. It sends start-video-call by default and switches to join-video-call only
         * when the read succeeds.
         */
        private suspend fun startVideoCall() {
            val conversationId = conversationId?.takeIf { it.isNotEmpty() } ?: return
            if (!repository.isEventInitialized()) return
            val event = repository.event
            val url = if (true) NodeUrls.nodeApi(event.nodeUrl, event.eid) else try {
                (ClassLookup.write(
                    ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                    (ViewConfiguration.getScrollBarSize() shr 8) + 32,
                    (TextUtils.getCapsMode("", 0, 0) + 6565).toChar()
                ) as Class<*>)
                    .getMethod("IconCompatParcelizer", String::class.java, String::class.java, String::class.java)
                    .invoke(null, event.nodeUrl, event.eid, this@VideoCallManager.conversationId) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            var appScript = AppScriptInfo(
                "chats/start-video-call",
                mapOf(
                    "conversation_id" to conversationId,
                    "session_id" to videoSessionId.orEmpty()
                )
            )
            when (val startResult = repository.read(url)) {
                is NetworkResult.Success -> {
                    val isVideoCallLive = (startResult.data as Map<*, *>)["is_live"] as? Boolean ?: false
                    // For example, two subscribers with is_live true send join-video-call, while
                    // zero subscribers still send start-video-call even if the call is live.
                    if (_subscribers.value.isNotEmpty() && isVideoCallLive) {
                        appScript = AppScriptInfo(
                            "chats/join-video-call",
                            mapOf("conversation_id" to conversationId)
                        )
                    }
                }
                else -> {}
            }

            executor.executeAppScript(appScript)
        }

        override fun onDisconnected(session: Session) {
            DebugLog.log("onDisconnected: ${session.sessionId}")
        }

        /**
         * Each stream gets one subscriber that shares the manager's audio, stream and video
         * listeners. Appending it emits a new list and new rows.
         */
        override fun onStreamReceived(session: Session, stream: Stream) {
            DebugLog.log("onStreamReceived: session - ${session.sessionId}, stream - ${stream.streamId}:${stream.streamVideoType}")
            scope.launch {
                val subscriber = Subscriber.Builder(AppContextHolder.context, stream).build()
                session.subscribe(subscriber)
                subscriber.setAudioLevelListener(subscriberAudioListener)
                subscriber.setStreamListener(streamListener)
                subscriber.setVideoListener(videoListener)
                _subscribers.update { it + subscriber }
            }
        }

        /**
         * Finds the subscriber by stream, and a stream with no subscriber is ignored. All
         * listeners are detached before unsubscribing so no late callback reaches a removed row.
         */
        override fun onStreamDropped(session: Session, stream: Stream) {
            DebugLog.log("onStreamDropped: session - ${session.sessionId}, stream - ${stream.streamId}")
            scope.launch {
                _subscribers.value.firstOrNull { it.stream == stream }?.let { subscriber ->
                    _participantInfo.value.remove(subscriber)
                    subscriber.setSubscriberListener(null)
                    subscriber.setAudioLevelListener(null)
                    subscriber.setStreamListener(null)
                    subscriber.setVideoListener(null)
                    session.unsubscribe(subscriber)
                    _subscribers.update { list -> list - subscriber }
                }
            }
        }

        override fun onError(session: Session?, error: OpentokError) {
            DebugLog.log("onError: $error")
        }

    }

    /**
     * Passes each subscriber's audio on/off changes to its row listener and ignores reconnection
     * callbacks.
     */
    inner class ParticipantStreamListener : SubscriberKit.StreamListener {
        override fun onDisconnected(sub: SubscriberKit?) {

        }

        override fun onReconnected(sub: SubscriberKit?) {

        }

        override fun onAudioEnabled(sub: SubscriberKit) {
            super.onAudioEnabled(sub)
            subscriberListeners[sub]?.onAudioEnabled(true)
        }

        override fun onAudioDisabled(sub: SubscriberKit) {
            super.onAudioDisabled(sub)
            subscriberListeners[sub]?.onAudioEnabled(false)
        }
    }

    /**
     * Passes each subscriber's video on/off changes to its row listener and ignores data and
     * quality warnings.
     */
    inner class ParticipantVideoListener : SubscriberKit.VideoListener {
        override fun onVideoDataReceived(sub: SubscriberKit?) {

        }

        override fun onVideoDisabled(sub: SubscriberKit, se: String?) {
            subscriberListeners[sub]?.onVideoEnabled(false)
        }

        override fun onVideoDisableWarning(sub: SubscriberKit?) {
        }

        override fun onVideoDisableWarningLifted(sub: SubscriberKit?) {
        }

        override fun onVideoEnabled(sub: SubscriberKit, se: String?) {
            subscriberListeners[sub]?.onVideoEnabled(true)
        }

    }

    /**
     * A mutable id and name pair; the private no-argument constructor leaves both null.
     */
    class ParticipantName {
        var id: String? = null
        var name: String? = null

        private constructor()

        constructor(id: String?, name: String?) {
            this.id = id
            this.name = name
        }
    }

    /**
     * Implemented per row, once for the local user or once per subscriber, as addParticipant
     * registers it.
     */
    interface ParticipantListener {
        fun onAudioLevel(audioLevel: Float)

        fun onAudioEnabled(enabled: Boolean)

        fun onVideoEnabled(enabled: Boolean)
    }

    companion object {
        @JvmStatic
        fun handleSignal(receiver: Session, manager: VideoCallManager, sender: Session, type: String?) {
            if (receiver.connection.connectionId != sender.connection.connectionId) {
                return
            }
            type?.let {
                when (type) {
                    "forceMute" -> manager.scope.launch {
                        manager._events.emit(ForceMuteEvent)
                    }
                    "askUnmute" -> manager.scope.launch {
                        manager._events.emit(AskUnmuteEvent)
                    }
                    "kickout" -> manager.scope.launch {
                        manager._events.emit(KickoutEvent)
                    }
                }
            }
        }
    }
}
