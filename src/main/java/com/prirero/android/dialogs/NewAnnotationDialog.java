package com.prirero.android.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import common.AnnotationEditText;
import androidx.appcompat.app.AlertDialog;
import common.Translations;

/**
 * Builds an annotation editor dialog. onCreateDialog reads the title, hint and initial text from
 * the fragment arguments, creates the text field and hands it to getDialogBuilder. That method
 * wraps the field in a scroll view and adds translated OK and cancel buttons. Subclasses override
 * getDialogBuilder to change the buttons while keeping the layout. The listener is state shared by
 * the text watcher and the button handlers, so set it before the dialog is shown.
 */
public class NewAnnotationDialog extends DialogFragment {

    /**
     * Callers put the title, hint and initial text under these keys in the fragment's arguments
     * bundle.
     */
    public static final String ANNOTATION_TITLE_ARG = "ANNOTATION_TITLE_ARG";
    public static final String ANNOTATION_HINT_ARG = "ANNOTATION_HINT_ARG";
    public static final String ANNOTATION_TEXT_ARG = "ANNOTATION_TEXT_ARG";

    public interface AnnotationListener {
    }

    /**
     * Read by the text watcher and both button handlers; while it is null their branches do
     * nothing.
     */
    private AnnotationListener annotationDialogListener;
    private String annotationTitleArg;
    private String annotationHintArg;
    private String annotationTextArg;

    public void setNewAnnotationListener(AnnotationListener annotationListener) {
        annotationDialogListener = annotationListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments must be non-null here, so the fragment has to be created with an arguments
        // bundle; a missing key just yields null.
        annotationTitleArg = getArguments().getString(ANNOTATION_TITLE_ARG);
        annotationHintArg = getArguments().getString(ANNOTATION_HINT_ARG);
        annotationTextArg = getArguments().getString(ANNOTATION_TEXT_ARG);

        // The field is built here and passed down, so an override of getDialogBuilder gets the
        // same instance whose text its buttons read.
        AnnotationEditText annotationEditText = new AnnotationEditText(getActivity(), null);
        annotationEditText.setHint(annotationHintArg);
        annotationEditText.setText(annotationTextArg);

        return getDialogBuilder(annotationEditText).create();
    }

    @Override
    public void onDestroyView() {
        // A retained fragment's dialog outlives its view. Clearing the dismiss message stops the
        // view teardown on a configuration change from dismissing the dialog.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);

        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Must run after onCreateDialog has read the arguments, because the title it uses is stored
     * there.
     */
    protected AlertDialog.Builder getDialogBuilder(final AnnotationEditText annotationEditText) {
        // The scroll view lets a long annotation scroll inside the dialog instead of stretching
        // it.
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(annotationEditText);

        annotationEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (annotationDialogListener != null) {
                    AnnotationListener tmp = annotationDialogListener;

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // getActivity must be non-null, so this works only while the fragment is attached.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(annotationTitleArg)
                .setView(scrollView)
                .setPositiveButton(Translations.getInstance().translate("general.ok"),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (annotationDialogListener != null) {
                            AnnotationListener tmp = annotationDialogListener;

                            annotationEditText.getText();
                        }
                    }
                })
                .setNeutralButton(Translations.getInstance().translate("general.cancel"),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (annotationDialogListener != null) {
                            AnnotationListener tmp = annotationDialogListener;
                        }
                    }
                });

        return alertDialog;
    }

}
