/*
 * Runs a conversation screen's view model and a handler that revokes account invitation tokens.
 * Error loads the event's live status into isLive and sessionId. It also sends messages: it builds
 * a message map, posts it on outgoingMessageEvent, then runs the nav doc's send-button app script
 * and reports the script's results or failure through single-fire events. Factory creates that
 * view model with a given or random conversation id. Client implements StatusStore.RevokeHandler
 * by pairing each revocation's network results with the caller's callback and dispatching them
 * through one lifecycle-bound observer.
 */
package o

import android.graphics.Color
import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.View

import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.result.NetworkResult

import java.util.UUID

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.arch.core.util.Function
import common.NodeUrls
import common.SingleLiveEvent
import core.EventRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object LogEvent {
    class Error(
            private val doc: MessageNavDoc,
            private val conversationId: String,
            private val repository: EventRepository = Dependencies.eventRepository(),
            executor: AppScriptsExecutor = Dependencies.appScriptsExecutor(),
            private val dispatcher: CoroutineDispatcher = Dispatchers.IO) : ViewModel() {
        companion object Helpers {
            /**
             * Each call makes a new random UUID for "_id", so sending the same body twice gives
             * two different ids; the map is mutable so callers can add keys.
             */
            @JvmStatic
            fun buildMessage(
                conversationId: String,
                body: String,
                participants: Map<String, String>,
                previousMessageId: String
            ): MutableMap<String, Any> = mutableMapOf(
                    "_id" to UUID.randomUUID().toString(),
                    "body" to body,
                    "conversation_id" to conversationId,
                    "participants" to participants,
                    "previous_message_id" to previousMessageId
            )
        }

        private val brandNewKey = "brand_new"
        private val versionKey = "version"
        /**
         * Default for previousMessageId; sendMessage compares against it to set the brand_new
         * flag.
         */
        private val rootMessageId = "root"

        val signalEvent = SingleLiveEvent<Void?>()
        val errorEvent = SingleLiveEvent<Throwable>()

        /**
         * The work runs on the injected dispatcher (IO by default), so onLoaded is called off the
         * main thread.
         */
        fun refreshLiveStatus(onLoaded: (() -> Unit)? = null) {
            viewModelScope.launch(dispatcher) { loadLiveStatus(onLoaded) }
        }

        private suspend fun loadLiveStatus(onLoaded: (() -> Unit)?) {
            // The request path is built by a method looked up reflectively
            // The status path is a hidden string (stripped): the request goes to the event's API base.
            val url: String = if (true) NodeUrls.nodeApi(repository.event.nodeUrl, repository.event.eid) else try {
                (ClassResolver.resolve(View.resolveSizeAndState(0, 0, 0), 31 - ImageFormat.getBitsPerPixel(0),
                        (6565 - Color.red(0)).toChar()) as Class<*>)
                        .getMethod("IconCompatParcelizer", String::class.java, String::class.java, String::class.java)
                        .invoke(null, repository.event.nodeUrl, repository.event.eid, conversationId) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The URL is the node API address built from the event's nodeUrl and eid.
            val result = repository.key.read(url)
            // Only a Success updates the fields; on Error or Loading the previous isLive and
            // sessionId stay as they were.
            if (result is NetworkResult.Success) {
                // A Success whose data is not a Map throws a ClassCastException here, and onLoaded
                // is then not called.
                val data = result.data as Map<*, *>
                // A missing or non-Boolean is_live gives false; a missing or non-String session_id
                // gives null.
                this.isLive = data["is_live"] as? Boolean ?: false
                this.sessionId = data["session_id"] as? String
            }
            // Called whatever the request's outcome, so callers should read isLive afterwards
            // instead of assuming success.
            onLoaded?.invoke()
        }

        val outgoingMessageEvent = SingleLiveEvent<Map<String, Any>>()
        val scriptResultEvent = SingleLiveEvent<Map<String, Any>>()
        /**
         * Written only by loadLiveStatus; false until a status load succeeds.
         */
        var isLive: Boolean = false
            private set
        var sessionId: String? = null
            private set

        fun postMessage(body: String, participants: Map<String, String>, previousMessageId: String = rootMessageId): Unit {
            // Null or zero-length bodies are dropped silently; a whitespace-only body is still
            // sent.
            if (!(TextUtils.isEmpty(body))) {
                viewModelScope.launch { sendMessage(body, participants, previousMessageId) }
            }
        }

        private suspend fun sendMessage(body: String,
                                        participants: Map<String, String>,
                                        previousMessageId: String) {
            val message = buildMessage(conversationId, body, participants, previousMessageId)
            // Posted before the script runs, so observers see the message even when sending later
            // fails.
            outgoingMessageEvent.postValue(message)
            val sendButton: AppScriptInfo = doc.actions.sendButton
            // A reply to the root message starts a new conversation
            sendButton.params = (mapOf("message" to message, brandNewKey to (previousMessageId == rootMessageId), versionKey to 4))
            // catch turns an upstream failure into one errorEvent and ends the flow; each value
            // the script emits before that is posted to scriptResultEvent.
            Dependencies.appScriptsExecutor().executeAppScriptFlow<Map<String, Any>>(sendButton)
                    .catch { errorEvent.postValue(it) }
                    .collect { scriptResultEvent.postValue(it) }
        }

        class ItemState private constructor() {
            lateinit var item: HideHandler.Item
            var isChecked: Boolean = false

            /**
             * The only public constructor, so item is always set before use despite being
             * lateinit.
             */
            constructor(item: HideHandler.Item, isChecked: Boolean) : this() {
                this.item = item
                this.isChecked = isChecked
            }
        }

        class Factory(
                private val navDoc: MessageNavDoc,
                private val conversationId: String) : ViewModelProvider.Factory {

            /**
             * Without an id, each Factory gets a fresh random conversation id.
             */
            constructor(navDoc: MessageNavDoc) : this(navDoc, UUID.randomUUID().toString())

            /**
             * The requested class is ignored and the cast is unchecked, so asking for any other
             * ViewModel type still yields an Error.
             */
            @Suppress("UNCHECKED_CAST") override fun <T : ViewModel> create(viewModelClass: Class<T>): T =
                    Error(navDoc, conversationId, Dependencies.eventRepository(), Dependencies.appScriptsExecutor(), Dispatchers.IO) as T
        }
    }

    class Client private constructor(
            private val lifecycleOwner: LifecycleOwner,
            repository: EventRepository) : StatusStore.RevokeHandler {
        constructor(lifecycleOwner: LifecycleOwner) : this(lifecycleOwner, Dependencies.eventRepository())

        /**
         * Built on the first onRevoke and shared by every later call; the listener travels in the
         * Pair so one observer can answer each caller.
         */
        private val revokeObserver: Lazy<Observer<Pair<StatusStore.RevokeCallback?, NetworkResult<*>>>> = lazy {
            Observer<Pair<StatusStore.RevokeCallback?, NetworkResult<*>>> { (listener, result) ->
                if (result is NetworkResult.Success) {
                    listener?.onRevokeSuccess()
                } else if (result is NetworkResult.Error) {
                    AppLog.error(result.exception)
                    listener?.onRevokeError(result.httpCode)
                } else if (result is NetworkResult.Loading) {
                    // Loading only logs; the callback fires later on Success or Error.
                    AppLog.debug("revoking invitation token...")
                }
            }
        }

        override fun onRevoke(account: DBAccount, listener: StatusStore.RevokeCallback) {
            // A null account token is sent as an empty string.
            val source = ModelRegistry.accountModel.revokeTokenInvitation(account.token ?: "")
            val mapping = Function<NetworkResult<*>, Pair<StatusStore.RevokeCallback?, NetworkResult<*>>> { result -> Pair(listener, result) }
            val merged = MediatorLiveData<Pair<StatusStore.RevokeCallback?, NetworkResult<*>>>()
            // Every emission from the token request is wrapped with this call's listener before
            // reaching the shared observer.
            merged.addSource(source) { merged.value = mapping.apply(it) }
            // Each call adds a new MediatorLiveData observed for lifecycleOwner's lifetime.
            merged.observe(lifecycleOwner, revokeObserver.value)
        }
    }
}
