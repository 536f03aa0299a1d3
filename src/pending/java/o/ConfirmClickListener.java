/*
 * Dialog button listener that passes the captured owner and item id to the static
 * ConfirmDialogOwner.onConfirmed, whichever button is pressed.
 */
package o;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener
{
    private ConfirmDialogOwner owner;
    private String itemId;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        ConfirmDialogOwner.onConfirmed(this.owner, this.itemId);
    }

    public ConfirmClickListener(final ConfirmDialogOwner owner, final String itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }
}
