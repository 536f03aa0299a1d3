package o

import com.prirero.android.models.Recipient

/** What a recipient picker tells its screen: a recipient was chosen from the suggestions. */
fun interface RecipientSelector {
    fun onRecipientSelected(recipient: Recipient)
}
