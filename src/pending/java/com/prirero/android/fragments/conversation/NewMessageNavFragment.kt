package com.prirero.android.fragments.conversation

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.material.snackbar.Snackbar
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.datadog.android.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.singleOrNull
import app.AppServices
import app.ErrorReporter
import app.KeyboardHelper
import app.MainApp
import app.MessageInputView
import app.MessageNavView
import app.MessageViewModel
import app.RecipientItemClickListener
import app.RecipientFocusListener
import app.TextChanges
import java.io.IOException

/**
 * Fragment for composing a new message: picks recipients through a server search and sends through
 * MessageViewModel, which reports progress and errors back to this view.
 */
open class NewMessageNavFragment : NavFragment<MessageNavDoc, MessageNavView>() {

    private var currentTask: Job? = null
    var recipientAdapter: ArrayAdapter<Recipient>? = null
    private var lastServerSearch: String? = null
    private val contrastModeHelper = AppServices.contrastModeHelper()

    private val viewModel: MessageViewModel by viewModels {
        MessageViewModel.ViewModelFactory(navDoc)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflateFragmentView(inflater, container, R.layout.fragment_new_message)

        // Attach a messageNavView to the NavFragment for easy access
        navView = MessageNavView(this, navDoc, v)

        val activity: Context = requireActivity()
        val darkTheme = contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark
        // Resource ids for the drop-down row layout, picked by dark or light appearance.
        val adapterTheme = if (darkTheme) 2131623971 else 2131623970
        recipientAdapter = RecipientAdapter(activity, adapterTheme)

        // Init the AutoCompleteTextView with a custom ArrayAdapter
        navView.adapter = recipientAdapter
        navView.binding.recipientsField.setAdapter(navView.adapter)
        navView.binding.recipientsField.contentDescription = navView.fragment.getString(R.string.rn_new_message_to)
        navView.binding.recipientsField.hint = navView.getHintText("to")
        navView.binding.messageField.hint = navView.getHintText("message_body_placeholder")
        navView.binding.messageField.setEditTextContentDescription(navView.fragment.getString(R.string.rn_message_text))
        navView.binding.messageField.setButtonContentDescription(navView.fragment.getString(R.string.rn_send_message))

        // With a threshold of 1, the drop-down filter runs from the first typed character.
        navView.binding.recipientsField.threshold = 1 // don't wait to type 2 characters before launching filter

        // Listen to selected recipients
        navView.binding.recipientsField.setOnItemClickListener(RecipientItemClickListener(navView))
        navView.binding.recipientsField.setOnFocusChangeListener(RecipientFocusListener(navView))

        // Add suggested recipients
        navView.navDoc.recipients?.forEach {
            navView.addRecipient(Recipient(it, navView.navDoc.mustacheTemplates))
        }

        // Add suggested message
        val suggestMessage = navView.navDoc.message
        if (suggestMessage != null) {
            navView.binding.messageField.setText(suggestMessage)
        }

        if (navView.contrastMode.appearance != ContrastModeHelper.Appearance.Default) {
            val cm = navView.contrastMode
            Themer.apply(null, navView.binding.sendButton, NullNode.getInstance(), ContrastModeColor.Background3)
            navView.binding.recipientsField.setIconColor(cm.color(ContrastModeColor.Foreground1, Color.WHITE))
            navView.binding.recipientsField.setTextColor(cm.color(ContrastModeColor.Foreground1, Color.WHITE))
            navView.binding.messageField.applyContrastMode(cm)
        }

        // Filter recipients
        TextChanges.of(navView.binding.recipientsField.field)
            .debounce(SEARCH_DELAY_MILLIS)
            .filter { !it.isNullOrEmpty() }
            .onEach { text -> performSearchOnServer(text?.toString()) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        navView.binding.messageField.setListener(object : MessageInputView.SendClickListener {
            override fun onSendClick() {
                if (navView.recipients.isEmpty()) {
                    val msg = navView.getResourceString("please_add_recipients")
                    navView.showAlert(msg)
                    return
                }
                // The send is refused with an alert when there are no recipients or the body is
                // empty, so the view model only gets a non-empty text and at least one recipient.
                if (TextUtils.isEmpty(navView.binding.messageField.field.text.toString())) {
                    val msg = navView.getResourceString("no_message_text")
                    navView.showAlert(msg)
                    return
                }
                viewModel.sendMessage(navView.binding.messageField.field.text.toString(), allParticipants)
            }
        })
        subscribe()

        return navView.rootView
    }

    private fun subscribe() {
        // Observers are bound to the view lifecycle, so they stop with the view and are added
        // again when it is recreated.
        viewModel.errors.observe(viewLifecycleOwner) { e: Throwable -> this.navView.showError(e) }
        viewModel.dispatching.observe(viewLifecycleOwner) { onMessageDispatching() }
        viewModel.dispatched.observe(viewLifecycleOwner) { onMessageDispatched() }
    }

    override fun onResume() {
        super.onResume()

        // The keyboard opens on the recipients field when nothing is chosen yet, suggestions exist
        // and the body is empty, or when recipient text is already typed. Otherwise it opens on
        // the message field.
        if ((navView.recipients.isEmpty()
                && !navView.binding.recipientsField.field.adapter.isEmpty
                && navView.binding.messageField.field.text.toString().isEmpty())
            || navView.binding.recipientsField.field.text.toString().isEmpty().not()
        ) {
            // focus on the recipients field so the keyboard opens there
            KeyboardHelper.show(navView.fragment.activity, navView.binding.recipientsField)
        } else {
            KeyboardHelper.show(navView.fragment.activity, navView.binding.messageField)
        }
    }

    val previousMessageId: String
        get() = PREVIOUS_OF_1ST_MESSAGE

    fun isOldSearch(search: String?): Boolean {
        // True when the new term contains the last server term, as in "ann" after "an". It is
        // false if either is null.
        return if (search != null && lastServerSearch != null) search.contains(lastServerSearch!!) else false
    }

    fun performSearchOnServer(search: String?) {
        if (TextUtils.isEmpty(search)) return

        currentTask?.cancel()

        // disable field while performing search
        navView.binding.recipientsField.isEnabled = false

        // Cancelled and replaced on each new search, so only the latest search's results reach the
        // adapter. The field stays disabled until this finishes, and it stays disabled if the flow
        // yields no single result.
        currentTask = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val searchMap = mapOf("searchTerm" to (search ?: ""))
            val request = AppScriptInfo("chats/participants_search", searchMap)
            val executor = AppServices.appScriptsExecutor()

            // singleOrNull gives null when the flow emits nothing, and the block then returns
            // early without re-enabling the recipients field.
            val recipients: List<Map<String, Any>> = executor
                .executeAppScriptFlow<List<Map<String, Any>>>(request)
                .onEach { }
                .singleOrNull()
                ?: return@launchWhenCreated

            for (recipientInfo in recipients) {
                val recipient = Recipient(recipientInfo, navDoc!!.mustacheTemplates)
                // Recipients already chosen are skipped so they are not offered again. The adapter
                // is never cleared here, so results from earlier searches stay in it.
                if (!navView.recipientIds().contains(recipient.id)) {
                    recipientAdapter?.add(recipient)
                }
            }
            // Run the filter so the drop-down is shown once it completes
            recipientAdapter?.notifyDataSetChanged()
            // RecipientFilter returns empty results and publishes nothing, so the adapter list
            // stays as filled above. The callback opens the drop-down once filtering completes.
            recipientAdapter?.filter?.filter(null) { navView.binding.recipientsField.field.showDropDown() }
            navView.binding.recipientsField.isEnabled = true
        }
    }

    fun onMessageDispatching() {
        KeyboardHelper.hide(activity)
        val sendingMsg = navView.getResourceString("sending_message")
        navView.binding.recipientsField.isEnabled = false
        navView.showMessage(sendingMsg, Snackbar.LENGTH_INDEFINITE)
    }

    fun onMessageDispatched() {
        navView.binding.messageField.setText("")
        navView.recipients.clear()
        navView.binding.recipientsField.setText("")
        navView.binding.recipientsField.isEnabled = true
        navView.binding.recipientsField.chips.removeAllViews()
        KeyboardHelper.show(navView.fragment.activity, navView.binding.recipientsField)
        val sentMsg = navView.getResourceString("message_sent")
        navView.showMessage(sentMsg, Snackbar.LENGTH_SHORT)

        // When the nav doc defines onMessageSent, that script runs and the fragment stays open. An
        // IOException is reported instead of thrown. Without the action, the fragment navigates
        // up.
        val onMessageSent = navDoc!!.actions.onMessageSent
        if (onMessageSent != null) {
            // The onMessageSent action decides what happens
            try {
                AppServices.appScriptsExecutor().executeAppScript(onMessageSent)
            } catch (e: IOException) {
                ErrorReporter.report(e)
            }
        } else {
            closeFragment()
        }
    }

    private fun closeFragment() {
        NavHostFragment.findNavController(this).navigateUp()
    }

    /**
     * Maps participant id to display name, with the sender always included. The sender name is
     * used when it is non-empty, otherwise the plain name. A recipient with the sender's id
     * overwrites the sender entry.
     */
    val allParticipants: Map<String, String>
        get() {
            val nav = navView
            val ret = mutableMapOf<String, String>()
            // Add the sender to the message participants
            val senderId = AppServices.prireRoEvent().event.pid
            val senderRecipient = Recipient(AppServices.prireRoEvent().event.user, nav.navDoc.mustacheTemplates)
            val senderRecipientName: String = if (!TextUtils.isEmpty(senderRecipient.senderName)) {
                senderRecipient.senderName
            } else {
                senderRecipient.name
            }
            ret[senderId] = senderRecipientName

            nav.recipients.forEach { ret[it.id] = it.name }
            return ret
        }

    override fun onReloadTriggered() = Unit

    override fun onDestroyView() {
        // Clears the send listener so the input view holds no reference to this fragment after its
        // view is gone.
        navView.binding.messageField.setListener(null)
        super.onDestroyView()
    }

    private inner class RecipientAdapter(context: Context, @LayoutRes resource: Int) : ArrayAdapter<Recipient>(context, resource, R.id.text) {
        private val recipientFilter: RecipientFilter = RecipientFilter()

        override fun getFilter(): Filter {
            return recipientFilter
        }
    }

    companion object {
        protected const val SEARCH_DELAY_MILLIS: Long = 1000
        var PREVIOUS_OF_1ST_MESSAGE = "root"
        val mApp: MainApp = MainApp.getInstance()
    }
}
