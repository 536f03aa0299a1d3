/*
 * Removes one recipient when its row is clicked. The recipient is moved from the editor's current
 * list to its removed list, and then the row view is taken out of the autocomplete container.
 */
package app;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.Recipient;

import core.NewMessageNavView;

public final class RecipientViewRemover implements View.OnClickListener {
    private ViewGroup recipientView;
    private NewMessageNavView editor;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewMessageNavView recipientListEditor = this.editor;
        ViewGroup viewGroup = this.recipientView;
        // The row's tag must hold a Recipient, or this cast throws before any list or view is
        // changed.
        Recipient recipient = (Recipient) viewGroup.getTag();
        recipientListEditor.getRecipients().remove(recipient);
        recipientListEditor.getRemovedRecipients().add(recipient);
        recipientListEditor.getHolder().getAutocompleteContainer().getContainer().removeView(viewGroup);
    }

    public RecipientViewRemover(NewMessageNavView recipientListEditor, ViewGroup viewGroup) {
        this.editor = recipientListEditor;
        this.recipientView = viewGroup;
    }
}
