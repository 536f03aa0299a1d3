/*
 * Builds a new-message screen with a recipient autocomplete field and a message body field,
 * prefilled from the nav doc's suggested recipients and message. Typed recipient text is
 * debounced, and non-empty text starts a server participant search, which cancels any earlier
 * search and disables the field. The editor action checks that there are recipients and text, then
 * passes the body and a participant map to the view model. The view model's errors, dispatching
 * and dispatched LiveData drive the UI. After dispatch the form is reset, and then either the
 * doc's onMessageSent script runs or the screen navigates up. onCreateView assigns navView, which
 * every later method uses.
 */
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
import com.bayer.ph.bayerspotme.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.singleOrNull
import app.AppServices
import app.ErrorReporter
import o.DeviceUtils as KeyboardHelper
import app.MainApplication
import core.NewMessageNavView as MessageNavView
import app.MessageViewModel
import o.RecipientItemClickListener
import o.ParticipantSearchTask
import o.SearchFocusListener
import app.TextChanges
import java.io.IOException

open class NewMessageNavFragment : NavFragment<MessageNavDoc, MessageNavView>() {

    /**
     * Holds the running search so that a newer search can cancel it first.
     */
    private var currentTask: Job? = null
    var recipientAdapter: ArrayAdapter<Recipient>? = null
    /**
     * Read by isOldSearch; while it is null, every search counts as new.
     */
    internal var lastServerSearch: String? = null
    private val contrastModeHelper = AppServices.contrastModeHelper()

    /**
     * Created lazily from navDoc through the factory, on first access (subscribe or a send).
     */
    private val viewModel: MessageViewModel by viewModels {
        MessageViewModel.ViewModelFactory(navDoc)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflateFragmentView(inflater, container, R.layout.fragment_new_message)

        // Attach a messageNavView to the NavFragment for easy access
        navView = MessageNavView(this, navDoc, v)

        val activity: Context = requireActivity()
        val darkTheme = contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark
        // Picks one of two resource values for the adapter, depending on whether the appearance is
        // Dark.
        val adapterTheme = if (darkTheme) 2131623971 else 2131623970
        recipientAdapter = RecipientAdapter(activity, adapterTheme)

        // Init the AutoCompleteTextView with a custom ArrayAdapter
        navView.adapter = recipientAdapter!!
        navView.holder.autocompleteContainer.setAdapter(navView.adapter)
        navView.holder.autocompleteContainer.contentDescription = navView.fragment.getString(R.string.rn_new_message_to)
        navView.holder.autocompleteContainer.setHint(navView.getHintText("to"))
        navView.holder.actionEditText.hint = navView.getHintText("message_body_placeholder")
        navView.holder.actionEditText.contentDescription = navView.fragment.getString(R.string.rn_message_text)

        navView.holder.autocompleteContainer.setThreshold(1) // don't wait to type 2 characters before launching filter

        // Listen to selected recipients
        navView.holder.autocompleteContainer.setOnItemClickListener(RecipientItemClickListener(navView))
        // Focus changes on the inner edit text are handled by SearchFocusListener with access to
        // navView.
        navView.holder.autocompleteContainer.editText.setOnFocusChangeListener(SearchFocusListener(navView))

        // Add suggested recipients
        navView.doc.recipients?.forEach {
            navView.addRecipient(Recipient(it, navView.doc.mustacheTemplates))
        }

        // Add suggested message
        val suggestMessage = navView.doc.message
        if (suggestMessage != null) {
            navView.holder.actionEditText.setText(suggestMessage)
        }

        // Contrast colours apply only to a non-default appearance, with white as the fallback
        // passed to colorFor.
        if (navView.contrastMode.appearance != ContrastModeHelper.Appearance.Default) {
            val cm = navView.contrastMode
            navView.holder.autocompleteContainer.setIconColor(cm.colorFor(ContrastModeColor.Foreground1, Color.WHITE))
            navView.holder.autocompleteContainer.setTextColor(cm.colorFor(ContrastModeColor.Foreground1, Color.WHITE))
            navView.holder.actionEditText.setTextColor(cm.colorFor(ContrastModeColor.Foreground1, Color.WHITE))
        }

        // Filter recipients
        TextChanges.of(navView.holder.autocompleteContainer.editText)
            .debounce(SEARCH_DELAY_MILLIS)
            .filter { !it.isNullOrEmpty() }
            .onEach { text -> performSearchOnServer(text?.toString()) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Checks recipients first, then message text, and shows one alert at a time. The listener
        // always returns true, so the action is consumed even when an alert is shown.
        navView.holder.actionEditText.setOnEditorActionListener { _, _, _ ->
            run {
                if (navView.recipients.isEmpty()) {
                    val msg = navView.getResourceString("please_add_recipients")
                    navView.showAlert(msg)
                    return@run
                }
                if (TextUtils.isEmpty(navView.holder.actionEditText.text.toString())) {
                    val msg = navView.getResourceString("no_message_text")
                    navView.showAlert(msg)
                    return@run
                }
                viewModel.sendMessage(navView.holder.actionEditText.text.toString(), allParticipants)
            }
            true
        }
        subscribe()

        return navView.view
    }

    private fun subscribe() {
        // Bound to viewLifecycleOwner, so the observers detach with the view and do not pile up
        // across view recreations.
        viewModel.errors.observe(viewLifecycleOwner) { e: Throwable -> this.navView.showError(e) }
        viewModel.dispatching.observe(viewLifecycleOwner) { onMessageDispatching() }
        viewModel.dispatched.observe(viewLifecycleOwner) { onMessageDispatched() }
    }

    override fun onResume() {
        super.onResume()

        // Focuses the recipient field when no recipient is chosen, the adapter has items and the
        // body is empty, or when recipient text is partly typed. Example: one recipient is chosen
        // and the autocomplete text is empty, so the body field gets the keyboard.
        if ((navView.recipients.isEmpty()
                && !navView.holder.autocompleteContainer.editText.adapter.isEmpty
                && navView.holder.actionEditText.text.toString().isEmpty())
            || navView.holder.autocompleteContainer.editText.text.toString().isEmpty().not()
        ) {
            // focus on the recipients field so the keyboard opens there
            KeyboardHelper.showKeyboard(navView.fragment.activity, navView.holder.autocompleteContainer)
        } else {
            KeyboardHelper.showKeyboard(navView.fragment.activity, navView.holder.actionEditText)
        }
    }

    /**
     * Always returns the companion value, which is "root" unless it has been reassigned.
     */
    val previousMessageId: String
        get() = PREVIOUS_OF_1ST_MESSAGE

    /**
     * Substring test: last "ann", new "anna" gives true; if either value is null, the result is
     * false.
     */
    fun isOldSearch(search: String?): Boolean {
        return if (search != null && lastServerSearch != null) search.contains(lastServerSearch!!) else false
    }

    /**
     * Null or empty input returns before any cancel or disable happens.
     */
    fun performSearchOnServer(search: String?) {
        if (TextUtils.isEmpty(search)) return

        currentTask?.cancel()

        // disable field while performing search
        navView.holder.autocompleteContainer.isEnabled = false

        // Runs the search while the view lifecycle is at least CREATED; this method does not
        // re-enable the field.
        currentTask = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            ParticipantSearchTask(search, this@NewMessageNavFragment).run()
        }
    }

    /**
     * Locks the recipient field and shows a snackbar that stays until replaced.
     */
    fun onMessageDispatching() {
        KeyboardHelper.hideKeyboard(activity, view)
        val sendingMsg = navView.getResourceString("sending_message")
        navView.holder.autocompleteContainer.isEnabled = false
        navView.showMessage(sendingMsg, Snackbar.LENGTH_INDEFINITE)
    }

    /**
     * Clears the body, the recipient list, the typed text and the chip views, then re-enables
     * input.
     */
    fun onMessageDispatched() {
        navView.holder.actionEditText.setText("")
        navView.recipients.clear()
        navView.holder.autocompleteContainer.setText("")
        navView.holder.autocompleteContainer.isEnabled = true
        navView.holder.autocompleteContainer.container.removeAllViews()
        KeyboardHelper.showKeyboard(navView.fragment.activity, navView.holder.autocompleteContainer)
        val sentMsg = navView.getResourceString("message_sent")
        navView.showMessage(sentMsg, Snackbar.LENGTH_SHORT)

        // The !! assumes navDoc is still present after the send.
        val onMessageSent = navDoc!!.actions.onMessageSent
        if (onMessageSent != null) {
            // The onMessageSent action decides what happens
            try {
                // An IOException is reported, and the fragment stays open because closeFragment is
                // not called.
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
     * The sender comes first, keyed by pid, using senderName or else name. Recipients are written
     * afterwards, so a recipient with the sender's id overwrites that entry, and for duplicate ids
     * the last one wins.
     */
    val allParticipants: Map<String, String>
        get() {
            val nav = navView
            val ret = mutableMapOf<String, String>()
            // Add the sender to the message participants
            val senderId = AppServices.eventRepository().event.pid
            val senderRecipient = Recipient(AppServices.eventRepository().event.user, nav.doc.mustacheTemplates)
            val senderRecipientName: String = if (!TextUtils.isEmpty(senderRecipient.senderName)) {
                senderRecipient.senderName
            } else {
                senderRecipient.name
            }
            ret[senderId] = senderRecipientName

            nav.recipients.forEach { ret[it.id] = it.name }
            return ret
        }

    /**
     * Reload requests are ignored on this screen.
     */
    override fun onReloadTriggered() = Unit

    override fun onDestroyView() {
        // Clears the action listener before the view is torn down.
        navView.holder.actionEditText.setOnEditorActionListener(null)
        super.onDestroyView()
    }

    /**
     * Returning recipientFilter makes the AutoCompleteTextView use it instead of ArrayAdapter's
     * built-in filter.
     */
    private inner class RecipientAdapter(context: Context, @LayoutRes resource: Int) : ArrayAdapter<Recipient>(context, resource, R.id.text) {
        private val recipientFilter: RecipientFilter = RecipientFilter()

        override fun getFilter(): Filter {
            return recipientFilter
        }
    }

    companion object {
        /**
         * The debounce window for recipient typing, in milliseconds.
         */
        protected const val SEARCH_DELAY_MILLIS: Long = 1000
        /**
         * Mutable, so any reassignment changes previousMessageId for every instance.
         */
        var PREVIOUS_OF_1ST_MESSAGE = "root"
        val mApp: MainApplication = MainApplication.getInstance()
    }
}
