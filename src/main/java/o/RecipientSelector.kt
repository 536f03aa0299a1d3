/*
 * The callback a recipient picker talks to: the screen supplies its search bar and is told each
 * recipient chosen from the suggestions.
 */
package o

import com.prirero.android.models.Recipient
import com.prirero.android.ui.views.PrireRoEditText

/** What a recipient picker tells its screen: a recipient was chosen from the suggestions; its search bar (o.SearchFocusListener clears it on blur). */
interface RecipientSelector {
    val searchBar: PrireRoEditText

    fun onRecipientSelected(recipient: Recipient)
}
