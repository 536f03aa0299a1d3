/*
 * Passes each dialog click to a static DialogHost helper, ignoring which button was pressed.
 */
package app;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogHost.access$5100(dialogInterface);
    }
}
