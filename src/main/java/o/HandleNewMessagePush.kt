/*
 * Handles a chat-message push by checking its ids and payload, then deciding on a background
 * dispatcher whether the message is already dealt with or needs a user notification. handle() runs
 * loadEvent first, which throws on a malformed push and so stops everything after it. It then
 * either broadcasts the data in-app when the handle script path matches the built-in chat path, or
 * POSTs to the event's app script and reads a Boolean reply. Only a false outcome from that
 * decision leads to showNotification.
 */
package o

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.utils.ObjectMapperFactory
import app.FeatureSwitch
import common.NodeUrls
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class HandleNewMessagePush private constructor(
    content: DisplayMessageContent,
    private val dispatcher: CoroutineDispatcher,
) : NotificationHolder<DisplayMessageContent.MessageData>(content) {
    /**
     * Public construction fixes the dispatcher to Dispatchers.IO because handle() makes a blocking
     * network call on it.
     */
    constructor(content: DisplayMessageContent) : this(content, Dispatchers.IO)

    /**
     * Handle-script path served in-app by a local broadcast instead of a server call; compared for
     * exact equality with handleMessageJsInfo.path.
     */
    private val path = "chats/handle-new-message-from-push"

    companion object {
        /**
         * Targets the event the repository currently holds, not the push's ids; handle() only gets
         * here after isCurrentEvent has confirmed the two match. The JSON body is the script
         * params after buildParams, with null params treated as empty.
         */
        private fun buildRequest(info: AppScriptInfo): Request {
            val event = ServiceLocator.eventRepository().currentEvent
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            val scriptPath = info.path
            // The app script URL builder can't be resolved from the stripped class table: NodeUrls builds it.
            val requestUrl = NodeUrls.script(nodeUrl, eid, scriptPath)
            val updatedParams = ServiceLocator.eventRepository().buildParams(info.params.orEmpty())

            return Request.Builder()
                .url(requestUrl)
                .post(ObjectMapperFactory.getObjectMapper().writeValueAsString(updatedParams).toRequestBody())
                .build()
        }

        /**
         * True when either the notification script or the message text is missing, e.g. a message
         * with a null notificationJsInfo gives true.
         */
        private fun DisplayMessageContent.MessageData.lacksJsOrMessage(): Boolean {
            return notificationJsInfo == null ||
                message == null
        }
    }

    /**
     * Runs before anything else in handle(). It rejects a push with no data, no eventId or
     * personId, or with neither a notification script plus message nor a handle script. It also
     * fails when no event matches the ids. Any exception here ends the coroutine before logging,
     * so no notification is shown.
     */
    private suspend fun loadEvent() {
        val message =
            content.data ?: throw IllegalArgumentException(
                "Got app scripts push without the data: $content",
            )
        val eventId = content.eventId
        val personId = content.personId
        // Example: only handleMessageJsInfo set passes; notificationJsInfo with a null message and
        // no handle script fails.
        val shouldDoIt =
            (
                message.notificationJsInfo != null &&
                    message.message != null
            ) ||
                message.handleMessageJsInfo != null

        if (eventId == null ||
            personId == null ||
            !shouldDoIt
        ) {
            throw IllegalArgumentException("Malformed push app scripts data: $content")
        }

        val event =
            attribute.findEvent(eventId, personId)
                ?: throw RuntimeException("No event found for given eid/pid: $eventId/$personId")
    }

    override fun handle() {
        // Errors thrown inside this launch go to exceptionHandler, and no later step runs.
        scope.launch(exceptionHandler) {
            loadEvent()
            logReceived()

            val successful =
                withContext(dispatcher) {
                    // The !! holds because loadEvent has already thrown for a push without data;
                    // the same holds for eventId and personId below.
                    val data = content.data!!
                    val handleAppScriptInfo = data.handleMessageJsInfo

                    // Branches are tried in order, and false from any of the first three means the
                    // notification is shown. The null check must come before the path comparison
                    // so that later branches can use handleAppScriptInfo as non-null.
                    when {
                        !FeatureSwitch.isEnabled() -> false
                        handleAppScriptInfo == null -> false
                        !attribute
                            .isCurrentEvent(content.eventId!!, content.personId!!) -> false
                        // The whole message data is serialized to JSON and sent to in-app
                        // receivers of notify_or_reload_conversation, with no network call.
                        handleAppScriptInfo.path == path -> {
                            val messageInfoJson =
                                ObjectMapperFactory.getObjectMapper()
                                    .writeValueAsString(data)

                            LocalBroadcastManager.getInstance(ServiceLocator.context)
                                .sendBroadcast(Intent("notify_or_reload_conversation").putExtra("message_info", messageInfoJson))

                            true
                        }
                        else -> {
                            // For any other path the server script decides, and its JSON Boolean
                            // reply is the result: true suppresses the notification, false shows
                            // it.
                            return@withContext try {
                                val request = buildRequest(handleAppScriptInfo)
                                val response =
                                    ServiceLocator.okHttpClient
                                        .newCall(request)
                                        .execute()
                                val body = response.body

                                // A non-2xx status or missing body is turned into an exception so
                                // it takes the same fallback as network and parse errors.
                                if (!response.isSuccessful || body == null) throw IllegalStateException()

                                ObjectMapperFactory.getObjectMapper()
                                    .readValue(
                                        body.byteStream(),
                                        object :
                                            TypeReference<Boolean>() {
                                        },
                                    )
                            } catch (t: Throwable) {
                                AppLog.logError(
                                    t,
                                    "Unable to handle-message js: " +
                                        handleAppScriptInfo.path,
                                )

                                // A push that cannot be shown as a notification counts as handled
                                data.lacksJsOrMessage()
                            }
                        }
                    }
                }

            // Runs back in the launching scope's context once withContext returns.
            if (!successful) showNotification()
        }
    }

    private fun logReceived() {
        AppLog.log(
            "Recieved message for: ${content.eventId} / ${content.personId}, id: ${content.data!!.notificationId}",
        )
    }

    private fun showNotification() {
        // loadEvent guarantees data, but message and notificationJsInfo may still be null when the
        // push carried only a handle script.
        val data = content.data!!
        NotificationHelper.Holder.getInstance()
            .show(
                data.notificationId,
                data.message,
                data.notificationJsInfo,
                content as TargetEventInfo,
            )
    }
}
