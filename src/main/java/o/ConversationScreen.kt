/*
 * Two static helpers that reach into NewMessageNavFragment. One returns its recipient adapter as
 * it stands; the other stores a search term and re-enables the autocomplete container.
 */
package o

import android.widget.ArrayAdapter
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.models.Recipient

/**
 * Written here from its caller (the first commit's o.ClearAndReloadAdapter, the participants search's answer handler):
 * the screen's [unselectable] list is the recipients drop-down's adapter (null before the screen has made it); [reload]
 * takes the search's term as the screen's last server search and lets the recipients field, disabled while the search
 * ran, take input again.
 */
internal object ConversationScreen {
    @JvmStatic
    fun unselectable(owner: NewMessageNavFragment): ArrayAdapter<Recipient>? = owner.recipientAdapter

    @JvmStatic
    fun reload(owner: NewMessageNavFragment, value: String) {
        owner.lastServerSearch = value
        // This changes a view, so, as with any Android view, it must be called on the main thread.
        owner.navView.holder.autocompleteContainer.isEnabled = true
    }
}
