package common

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import com.bayer.ph.bayerspotme.R
import com.google.android.material.snackbar.Snackbar
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.databinding.FragmentConversationNavBinding
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.models.navdoc.MessageNavDoc
import core.NavView

/**
 * The conversation screen's view: the messages (newest at the bottom), the bar to write and send one and the loading
 * bar. Made by the fragment, it sets itself as the fragment's nav view.
 */
class ConversationNavView(fragment: ConversationNavFragment, navDoc: MessageNavDoc?, contentView: View) :
    NavView<MessageNavDoc, ConversationNavFragment>(fragment, navDoc, contentView) {

    /** The views of the layout. */
    class LayoutViews(val progressView: ProgressBar?, val binding: FragmentConversationNavBinding)

    private val layoutViews = LayoutViews(
        contentView.findViewById(R.id.loading_progressBar),
        FragmentConversationNavBinding.bind(contentView.findViewById(R.id.conversation_content))
    )

    private val holder = Holder(contentView)

    lateinit var conversationAdapter: ConversationAdapter
        private set

    override fun getHolder(): Holder = holder

    fun getLayoutViews(): LayoutViews = layoutViews

    fun bindAdapter(adapter: ConversationAdapter) {
        conversationAdapter = adapter
        layoutViews.binding.list.layoutManager = LinearLayoutManager(view.context).apply { stackFromEnd = true }
        layoutViews.binding.list.adapter = adapter
    }

    /** The send button runs [listener], then empties the message bar. */
    fun setOnSendListener(listener: MessageInput.OnSendListener) {
        layoutViews.binding.buttonContainer.findViewById<View>(R.id.send_message).setOnClickListener {
            if (getMessageText().isNotBlank()) {
                listener.onSend()
                layoutViews.binding.actionEditText.setText("")
            }
        }
    }

    fun getMessageText(): String = layoutViews.binding.actionEditText.text?.toString() ?: ""

    fun scrollToPosition(position: Int) {
        val last = conversationAdapter.itemCount - 1
        if (last >= 0) layoutViews.binding.list.scrollToPosition(position.coerceIn(0, last))
    }

    fun showError(error: Throwable) {
        AppLogger.error(error)
        Snackbar.make(view, fragment.trHelper.translate("conversation_nav.send_message_failed"), Snackbar.LENGTH_LONG).show()
    }
}
