package app;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.Recipient;

/**
 * Click handler that drops the recipient stored as the row's tag from the editor's selection and
 * records it as removed.
 */
public final class RecipientViewRemover implements View.OnClickListener {
    private ViewGroup recipientView;
    private RecipientListEditor editor;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecipientListEditor recipientListEditor = this.editor;
        ViewGroup viewGroup = this.recipientView;
        // The row's tag must hold a Recipient, or this cast throws.
        Recipient recipient = (Recipient) viewGroup.getTag();
        // Removal from the selection comes first so the recipient is not counted as both selected
        // and removed.
        recipientListEditor.selectedRecipients.remove(recipient);
        recipientListEditor.removedRecipients.add(recipient);
        // The row itself is detached last; the recipient is already read from its tag above.
        recipientListEditor.host.binding.recipientsLayout.removeView(viewGroup);
    }

    public RecipientViewRemover(RecipientListEditor recipientListEditor, ViewGroup viewGroup) {
        this.editor = recipientListEditor;
        this.recipientView = viewGroup;
    }
}
