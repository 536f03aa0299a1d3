/*
 * Shows the new message screen and keeps the message's recipients as removable chips in the
 * autocomplete field. RecipientSelector picks reach addRecipient through onRecipientSelected.
 * addRecipient skips the user's own id and ids already added. Otherwise it inflates a chip, puts
 * it first in the container, removes the recipient from the adapter's suggestions and clears the
 * typed text. The adapter must be assigned before the first recipient is added. Errors are logged
 * and reported, and alerts, snackbars and translated texts go through the owning fragment.
 */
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
import com.google.android.material.snackbar.Snackbar
import androidx.appcompat.widget.AppCompatEditText
import o.NavScreenView
import o.RecipientSelector

open class NewMessageNavView(fragment: NewMessageNavFragment, doc: MessageNavDoc, rootView: View) : NavView<MessageNavDoc, NewMessageNavFragment>(fragment, doc, rootView),
        RecipientSelector {

    companion object {
        private val TAG = "NewMessageFragmentView"
    }

    @JvmField
    val holder: Holder = Holder(rootView)

    /**
     * Returns the one Holder built when the view is constructed.
     */
    final override fun getHolder(): Holder = holder

    /** The contrast mode colours, under the name the fragment uses. */
    val contrastMode: ContrastModeHelper
        get() = contrastHelper
    /**
     * Fetched once when the view is constructed; later changes to AppServices do not reach this
     * field.
     */
    val contrastHelper: ContrastModeHelper = AppServices.contrastModeHelper()
    /**
     * addRecipient calls adapter.remove, so adding a recipient before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter : ArrayAdapter<Recipient>
    val recipients: MutableList<Recipient> = mutableListOf()

    /** The recipients taken off the message by their chip's remove icon (app.RecipientViewRemover). */
    val removedRecipients: MutableList<Recipient> = mutableListOf()

    /**
     * Its lookups run in the holder field's initializer, so the root layout must contain all three
     * ids when the view is built.
     */
    inner class Holder(rootView: View) : NavScreenView.Holder(rootView) {
        val scrollView: ScrollView = rootView.findViewById(R.id.newMessageSV)
        val actionEditText: AppCompatEditText = rootView.findViewById(R.id.action_edit_text)
        val autocompleteContainer: PrireRoEditText = rootView.findViewById(R.id.autocompleteContainer)
    }

    final override fun applyTheme() {
        super.applyTheme()
        // The base theming still runs; the warning is only logged after it.
        AppLog.warn(TAG, "Trying to use theming, but expected no theming for : " + javaClass.simpleName)
    }

    fun release() {
        onCleanup()
    }

    /**
     * Builds a new set on each call, so each duplicate check in addRecipient walks the whole
     * recipients list.
     */
    fun recipientIds() : Set<String> {
        val result = HashSet<String>()
        for (recipient in recipients) {
            result.add(recipient.id)
        }
        return result
    }

    open fun addRecipient(recipient: Recipient) {
        // Compares against the current event's pid, so the signed-in user can never become a
        // recipient.
        if (recipient.id == AppServices.eventRepository().event.pid) return // Cannot send message to yourself
        if (recipientIds().contains(recipient.id)) return // Recipient already in

        val recipientView = LayoutInflater.from(view.context)
            .inflate(2131624404, holder.autocompleteContainer, false) as ViewGroup
        val text = recipientView.findViewById<TextView>(R.id.text)
        text.text = recipient.token
        Themer.applyTextStyle("", text, NullNode.instance, ContrastModeColor.Foreground1)
        val img = recipientView.findViewById<ImageView>(R.id.icon)
        img.imageTintList = ColorStateList.valueOf(contrastHelper.colorFor(ContrastModeColor.Foreground2, Color.WHITE))
        // The remover gets this view and the chip, so it can find which recipient to drop.
        recipientView.findViewById<View>(R.id.icon).setOnClickListener(app.RecipientViewRemover(this, recipientView))
        recipients.add(recipient)
        // The tag links the chip back to its Recipient.
        recipientView.tag = recipient
        // Index 0 puts the newest chip in front of the older ones.
        holder.autocompleteContainer.container.addView(recipientView, 0)
        // Removing the recipient from the adapter means it is no longer offered again while it is
        // on the message.
        adapter.remove(recipient)
        holder.autocompleteContainer.setText("")
    }

    fun showError(error: Throwable) {
        ErrorLogger.log(error)
        // Logs the error first, then hands the parent fragment manager, the code and the
        // translation key to ErrorReporter.
        ErrorReporter.report(fragment.parentFragmentManager, 1281, "conversation_nav.start_conversation_failed", null, null)
    }

    override val searchBar: PrireRoEditText
        get() = holder.autocompleteContainer

    override fun onRecipientSelected(recipient: Recipient) {
        addRecipient(recipient)
    }

    /** A placeholder text of the new message screen, from the translations ("newmessage_nav.<key>"). */
    fun getHintText(key: String): String = fragment.trHelper.translate("newmessage_nav.$key")

    /** A message of the new message screen, from the translations ("newmessage_nav.<key>"). */
    fun getResourceString(key: String): String = fragment.trHelper.translate("newmessage_nav.$key")

    fun showAlert(message: String) {
        android.app.AlertDialog.Builder(fragment.requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * duration goes straight to Snackbar.make, so it takes the Snackbar length constants.
     */
    fun showMessage(message: String, duration: Int) {
        Snackbar.make(view, message, duration).show()
    }
}
