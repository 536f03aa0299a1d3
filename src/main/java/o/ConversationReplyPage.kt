/*
 * Drives the reply screen of a conversation: a message list anchored to the bottom, plus a text
 * input for writing a reply. The holder looks up both views once, and the page themes them in
 * onShow. setupReplyInput also calls onShow after it wires the hint, contrast mode and text
 * watcher. The owner supplies the adapter through attachAdapter and a send listener through
 * setListener. It then pulls the typed text with takeReplyText and reports send errors through
 * onSendFailed.
 */
package o

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bayer.ph.bayerspotme.R
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import core.NavView

class ConversationReplyPage(fragment: ConversationNavFragment, doc: MessageNavDoc, view: View) :
    NavView<MessageNavDoc, ConversationNavFragment>(fragment, doc, view),
    NavView.Callbacks {

    private val contrastHelper = AppServices.contrastModeHelper()
    private val holder = ConversationHolder(view)
    @JvmField
    var adapter: ConversationAdapter? = null

    override fun getHolder() = holder
    /**
     * Runs at construction, so the data source params hold the version entry from the moment the
     * page exists.
     */
    init {
        doc.dataSource.params["version"] = 3
    }

    fun setupReplyInput() {
        holder.input.setHint(ServiceLocator.getTrHelper().translate("wv.mail.write_a_reply"))
        holder.input.applyContrastMode(contrastHelper)

        // The watcher updates the input's enabled state on every edit: typing "a" enables it, and
        // deleting back to "" disables it.
        holder.input.editText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                holder.input.isEnabled = s.isNotEmpty()
            }
        })
        // Themes the page and binds the lifecycle owner right away, so setup leaves the page
        // styled without waiting for a separate show.
        onShow()
    }

    /**
     * Reads the text before clearing it, because in the other order the result would always be
     * empty. Clearing also resets the field for the next reply.
     */
    fun takeReplyText(): String {
        val text = holder.input.editText.text.toString()
        holder.input.setText("")
        return text ?: ""
    }


    /**
     * Logs the failure first, then shows an error dialog on parentManager with code 1282 and the
     * translation key for a failed send.
     */
    fun onSendFailed(throwable: Throwable) {
        ErrorLogger.log(throwable)
        ErrorReporter.showErrorDialog(parentManager, 1282, "conversation_nav.send_message_failed", null, null)
    }

    /**
     * Each show binds the lifecycle owner again and reapplies the theme. The input gets a
     * Background3 root background with no extra theme data (NullNode), and the list is styled from
     * this doc's nav theme under "list".
     */
    override fun onShow() {
        super.onShow()
        initViewTreeOwners()

        val navData = ThemeHelper.getInstance().eventTheme.getNav(doc)
        Themer.applyRootBackground(holder.input, NullNode.instance, ContrastModeColor.Background3)

        Themer.applyRecyclerView("list", holder.list, navData, ContrastModeColor.Background3)
    }

    override fun onCleanup() {
        super.onCleanup()
    }

    /**
     * Keeps the adapter in the public field as well as on the RecyclerView, so callers can reach
     * it without going through the list.
     */
    fun attachAdapter(adapter: ConversationAdapter) {
        this.adapter = adapter
        holder.list.adapter = adapter
    }

    /** Sets the fragment's view lifecycle owner on the page's root, for views that look it up. */
    private fun initViewTreeOwners() {
        view.setViewTreeLifecycleOwner(fragment.viewLifecycleOwner)
    }

    /**
     * Only positions above zero scroll; 0 or a negative index leaves the list where it is.
     */
    fun scrollTo(position: Int) {
        if (position > 0) holder.list.smoothScrollToPosition(position)
    }

    class ConversationHolder(view: View) : Holder(view) {
        val list: RecyclerView = view.findViewById(R.id.list)

        init {
            view.findViewById<View>(R.id.image)
        }

        val input: EditTextWithButtonView = view.findViewById(R.id.action_edit_text)

        /**
         * stackFromEnd pins the content to the bottom of the RecyclerView, so a short list starts
         * at the bottom edge instead of the top.
         */
        init {
            list.layoutManager = LinearLayoutManager(view.context).apply {
                stackFromEnd = true
            }
        }
    }

    /**
     * Passes the listener straight to the input view; the page keeps no reference of its own.
     */
    fun setListener(listener: EditTextWithButtonView.Listener) {
        holder.input.setListener(listener)
    }
}
