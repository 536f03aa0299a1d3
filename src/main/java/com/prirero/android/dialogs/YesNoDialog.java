package com.prirero.android.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.AlertDialog;

/**
 * A confirmation dialog built on SimpleDialog. showSelf stores the caller's yes and no handlers,
 * then calls the parent's showSelf to display the message. onBuilderConstructed attaches OK and
 * cancel buttons with translated labels that invoke those handlers.
 */
public class YesNoDialog extends SimpleDialog {
    /**
     * These defaults let either button close the dialog without further action when no handler is
     * given.
     */
    private DialogInterface.OnClickListener onYesListener =
            (dialog, which) -> {
                // do nothing
            };
    private DialogInterface.OnClickListener onNoListener =
            (dialog, which) -> {
                // do nothing
            };

    /**
     * The listeners are not restored after recreation by the fragment manager, so a recreated
     * dialog closes at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    protected void onBuilderConstructed(AlertDialog.Builder builder) {
        // trHelper comes from SimpleDialog; the no handler sits on the negative button, which is
        // labelled cancel.
        builder.setPositiveButton(trHelper.translate("general.ok"), onYesListener);
        builder.setNegativeButton(trHelper.translate("general.cancel"), onNoListener);
    }

    public void showSelf(FragmentManager fm, String tag,
                         String message,
                         DialogInterface.OnClickListener onYes) {
        // Passing null for the no handler keeps the current one, which is the no-op unless an
        // earlier call set another.
        showSelf(fm, tag, message, onYes, null);
    }

    public void showSelf(FragmentManager fm, String tag,
                         String message,
                         DialogInterface.OnClickListener onYes,
                         DialogInterface.OnClickListener onNo) {
        // A null argument keeps the previous handler, so handlers from an earlier showSelf on the
        // same instance carry over.
        this.onYesListener = onYes != null ? onYes : this.onYesListener;
        this.onNoListener = onNo != null ? onNo : this.onNoListener;

        // The handlers are assigned before the parent's showSelf, so they are in place whenever
        // onBuilderConstructed reads them.
        super.showSelf(fm, tag, message);
    }

    @Override
    public String getDialogPrefixName() {
        // The name prefix this subclass reports to SimpleDialog.
        return "yes_no_dialog";
    }
}
