/*
 * Builds the first message of a new conversation, publishes it as dispatching at once, then runs
 * the send button's app script and publishes the same map as dispatched on success or the error on
 * failure. The nested factory hands the nav doc to each new model.
 */
package app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.MessageNavDoc
import java.util.UUID

/**
 * Sends a new message (the first of a new conversation) through the doc's send script, with the body
 * {message{_id, body, conversation_id, participants, previous_message_id: "root"}, brand_new: true, version: 4};
 * reports when it starts, when it is sent and what failed.
 */
class MessageViewModel(private val navDoc: MessageNavDoc) : ViewModel() {

    private val _errors = MutableLiveData<Throwable>()
    private val _dispatching = MutableLiveData<Map<String, Any>>()
    private val _dispatched = MutableLiveData<Map<String, Any>>()

    val errors: LiveData<Throwable> = _errors
    val dispatching: LiveData<Map<String, Any>> = _dispatching
    val dispatched: LiveData<Map<String, Any>> = _dispatched

    fun sendMessage(body: String, participants: Map<String, String>) {
        // A nav doc without a send button sends nothing, and no LiveData changes.
        val sendButton = navDoc.actions.sendButton ?: return
        // Fresh random ids for both the message and the conversation, so each call starts a
        // separate conversation.
        val message = mapOf(
            "_id" to UUID.randomUUID().toString(),
            "body" to body,
            "conversation_id" to UUID.randomUUID().toString(),
            "participants" to participants,
            "previous_message_id" to ROOT_MESSAGE_ID
        )
        // Set synchronously with setValue, which LiveData allows only on the main thread; the
        // script callbacks use postValue, which works from any thread.
        _dispatching.value = message
        val params = sendButton.cloneParams().apply {
            put("message", message)
            put("brand_new", true)
            put("version", 4)
        }
        AppServices.appScriptsExecutor().executeAppScript(
            AppScriptInfo(sendButton.path, params),
            { _dispatched.postValue(message) },
            { _errors.postValue(it) }
        )
    }

    /**
     * create ignores modelClass and always returns a MessageViewModel, so the unchecked cast only
     * holds when that class is requested.
     */
    class ViewModelFactory(private val navDoc: MessageNavDoc) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MessageViewModel(navDoc) as T
    }

    private companion object {
        const val ROOT_MESSAGE_ID = "root"
    }
}
