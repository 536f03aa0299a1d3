package core

import android.view.View
import android.view.ViewGroup
import com.prirero.android.models.Recipient

/** The remove icon of a recipient chip: drops the chip's recipient (its tag) from the message and the chip from the field. */
class RecipientRemoveListener(private val navView: NewMessageNavView, private val recipientView: ViewGroup) : View.OnClickListener {
    override fun onClick(view: View) {
        val recipient = recipientView.tag as Recipient
        navView.recipients.remove(recipient)
        navView.holder.autocompleteContainer.container.removeView(recipientView)
    }
}
