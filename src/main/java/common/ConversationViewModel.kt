package common

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.MessageNavDoc
import core.EventRepository
import java.util.UUID

/**
 * A conversation's view model: sends a message through the doc's send script with
 * {message{_id, body, conversation_id, participants, previous_message_id}, brand_new, version: 4} and reports it
 * (dispatching, sent, errors); keeps the conversation's call state and asks for the video call.
 */
class ConversationViewModel(
    val navDoc: MessageNavDoc,
    private val conversationId: String,
    val repository: EventRepository = ServiceLocator.eventRepository()
) : ViewModel() {

    private val _errors = SingleLiveEvent<Throwable>()
    private val _messageDispatching = SingleLiveEvent<Map<String, Any>>()
    private val _messageSent = SingleLiveEvent<Map<String, Any>>()
    private val _videoCallRequested = SingleLiveEvent<Unit>()

    val errors: LiveData<Throwable> = _errors
    val messageDispatching: LiveData<Map<String, Any>> = _messageDispatching
    val messageSent: LiveData<Map<String, Any>> = _messageSent
    val videoCallRequested: LiveData<Unit> = _videoCallRequested

    /** Whether a video call of this conversation is going on, as last known. */
    var hasActiveCall: Boolean = false
        private set

    val eventId: String
        get() = repository.event.eid

    /** What a call row's button does. */
    inner class CallActions {
        fun joinCall() {
            _videoCallRequested.value = Unit
        }
    }

    val callActions = CallActions()

    fun sendMessage(body: String, participants: Map<String, String>, previousMessageId: String) {
        if (body.isEmpty()) return
        val sendButton = navDoc.actions.sendButton ?: return
        val message: Map<String, Any> = mapOf(
            "_id" to UUID.randomUUID().toString(),
            "body" to body,
            "conversation_id" to conversationId,
            "participants" to participants,
            "previous_message_id" to previousMessageId
        )
        _messageDispatching.value = message
        val params = sendButton.cloneParams().apply {
            put("message", message)
            // A reply to the root message starts a new conversation.
            put("brand_new", previousMessageId == ROOT_MESSAGE_ID)
            put("version", 4)
        }
        ServiceLocator.appScriptsExecutor().executeAppScript(
            AppScriptInfo(sendButton.path, params),
            { _messageSent.postValue(message) },
            { _errors.postValue(it) }
        )
    }

    /**
     * Refreshes the call state, then runs [onLoaded]. The live status comes from a URL the protection builds behind a
     * hidden class (o/LogEvent.kt loadLiveStatus), so the last known state is kept.
     */
    fun refreshLiveStatus(onLoaded: (() -> Unit)? = null) {
        onLoaded?.invoke()
    }

    /** A call started or stopped in this conversation: the call state is refreshed, then [onHandled] runs. */
    fun handleCallEvent(onHandled: () -> Unit) = refreshLiveStatus(onHandled)

    class ViewModelFactory(private val navDoc: MessageNavDoc?, private val conversationId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ConversationViewModel(navDoc!!, conversationId) as T
    }

    companion object {
        private const val ROOT_MESSAGE_ID = "root"

        /** Starts a conversation screen's model: its call state is refreshed. */
        @JvmStatic
        fun start(viewModel: ConversationViewModel) = viewModel.refreshLiveStatus()
    }
}

/** The conversation's model as the message rows see it. */
typealias ConversationContent = ConversationViewModel
