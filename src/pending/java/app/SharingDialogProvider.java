/*
 * Supplies the dialog that is shown when a document is shared.
 */
package app;

import com.pspdfkit.ui.dialog.BaseDocumentSharingDialog;

public interface SharingDialogProvider {
    BaseDocumentSharingDialog getSharingDialog();
}
