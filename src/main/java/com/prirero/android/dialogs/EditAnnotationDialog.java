package com.prirero.android.dialogs;

import android.content.DialogInterface;

import common.AnnotationEditText;
import androidx.appcompat.app.AlertDialog;
import common.Translations;
import o.Localizer;

/**
 * Adds a delete button to the annotation editor and swaps in its own OK and cancel handlers. It
 * takes the parent's builder, which already holds the title and the scrolling text field, and sets
 * three buttons on it with translated labels. The listener comes in through a setter, and the OK
 * branch runs only once it is set.
 */
public class EditAnnotationDialog extends NewAnnotationDialog {

    public interface EditAnnotationListener {
    }

    private EditAnnotationListener editAnnotationDialogListener;

    public void setEditAnnotationListener(EditAnnotationListener editAnnotationListener) {
        editAnnotationDialogListener = editAnnotationListener;
    }

    @Override
    protected AlertDialog.Builder getDialogBuilder(final AnnotationEditText annotationEditText) {
        Localizer trHelper = Translations.getInstance();

        // Setting the positive and neutral buttons again replaces the parent's handlers for those
        // slots, so the parent's OK and cancel code doesn't run for this dialog.
        return super.getDialogBuilder(annotationEditText)
                .setNeutralButton(trHelper.translate("general.cancel"),
                        (dialog, which) -> {
                        })
                .setNegativeButton(trHelper.translate("general.delete"),
                        (dialog, which) -> {
                        })
                .setPositiveButton(trHelper.translate("general.ok"),
                        (dialog, which) -> {
                            if (editAnnotationDialogListener != null) {
                                annotationEditText.getText();
                            }
                        });
    }

}
