package core

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.bayer.ph.bayerspotme.R
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText

open class NewMessageNavView(fragment: NewMessageNavFragment, doc: MessageNavDoc, rootView: View) : NavViewBase<MessageNavDoc, NewMessageNavFragment>(fragment, doc, rootView),
        RecipientSelection.Listener {

    companion object {
        private val TAG = "NewMessageFragmentView"
    }

    final override val holder: Holder = Holder(rootView)
    val contrastHelper: ContrastModeHelper = AppServices.contrastModeHelper()
    lateinit var adapter : ArrayAdapter<Recipient>
    val recipients: MutableList<Recipient> = mutableListOf()

    inner class Holder(rootView: View) : NavViewBase.Holder(rootView) {
        val scrollView: ScrollView = rootView.findViewById(R.id.newMessageSV)
        val actionEditText: ActionEditText = rootView.findViewById(R.id.action_edit_text)
        val autocompleteContainer: PrireRoEditText = rootView.findViewById(R.id.autocompleteContainer)
    }

    final override fun applyTheme() {
        super.applyTheme()
        // Only a warning is logged; the base theming has already been applied.
        AppLog.warn(TAG, "Trying to use theming, but expected no theming for : " + javaClass.simpleName)
    }

    final override fun release() {
        super.release()
    }

    /**
     * Ids are collected into a set, so duplicates collapse and order is not kept.
     */
    fun recipientIds() : Set<String> {
        val result = HashSet<String>()
        for (recipient in recipients) {
            result.add(recipient.id)
        }
        return result
    }

    open fun addRecipient(recipient: Recipient) {
        // The current event pid is skipped, and so is any id already in the list, so each
        // recipient appears once.
        if (recipient.id == AppServices.currentState().event.pid) return // Cannot send message to yourself
        if (recipientIds().contains(recipient.id)) return // Recipient already in

        val recipientView = LayoutInflater.from(rootView().context)
            .inflate(2131624404, holder.autocompleteContainer, false) as ViewGroup
        val text = recipientView.findViewById<TextView>(com.datadog.android.R.id.text)
        text.text = recipient.token
        Themer.themeTextView(null, text, NullNode.instance, ContrastModeColor.Foreground1)
        val img = recipientView.findViewById<ImageView>(com.datadog.android.R.id.icon)
        img.imageTintList = ColorStateList.valueOf(contrastHelper.getColor(ContrastModeColor.Foreground2, Color.WHITE))
        recipientView.findViewById<View>(com.datadog.android.R.id.icon).setOnClickListener(RecipientRemoveListener(this, recipientView))
        // The list and the chip views must stay in step, because recipientIds() reads only the
        // list.
        recipients.add(recipient)
        // The tag ties the chip to its recipient so the remove listener can find it.
        recipientView.tag = recipient
        // Index 0 puts the newest chip first, ahead of the text input.
        holder.autocompleteContainer.container.addView(recipientView, 0)
        // The picked recipient leaves the suggestions, and the input is cleared for the next
        // search; adapter must be initialised before the first call.
        adapter.remove(recipient)
        holder.autocompleteContainer.setText("")
    }

    fun showError(error: Throwable) {
        ErrorLogger.log(error)
        // The failure is logged and then shown to the user through the fragment manager.
        ErrorReporter.report(fragmentManager(), 1281, "conversation_nav.start_conversation_failed", null, null)
    }

}
