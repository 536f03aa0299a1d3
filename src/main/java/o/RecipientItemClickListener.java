/*
 * Forwards a tapped list item to the recipient selector: the item at the tapped position is cast
 * to a Recipient and handed on.
 */
package o;

import android.view.View;
import android.widget.AdapterView;

import com.prirero.android.models.Recipient;

/**
 * Listen to touches on view items.
 **/
public final class RecipientItemClickListener implements AdapterView.OnItemClickListener {

    private RecipientSelector selector;

    public RecipientItemClickListener(RecipientSelector selector) {
        this.selector = selector;
    }

    @Override
    public final void onItemClick(AdapterView<?> listView, View itemView, int index, long UNUSED) {
        // The adapter must hold Recipient items, or this cast throws a ClassCastException.
        final Recipient recipient = (Recipient) listView.getItemAtPosition(index);
        this.selector.onRecipientSelected(recipient);
    }
}
