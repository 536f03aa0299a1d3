package o

import com.prirero.android.fragments.conversation.NewMessageNavFragment

/**
 * What o.ParticipantSearchTask does with each answer of the participants search: the term becomes the screen's last
 * server search and the recipients field, disabled while the search ran, takes input again.
 */
internal fun addRecipients(picker: NewMessageNavFragment, searchTerm: String?, participants: List<Map<String, Any>>) {
    picker.lastServerSearch = searchTerm
    picker.navView.holder.autocompleteContainer.isEnabled = true
}
