/*
 * Asks for a diagnostic password in a non-cancellable dialog and, when the typed text equals one
 * entry of a fixed list, tells the listener given to newInstance. The listener is kept only in a
 * field, not in the fragment arguments, so newInstance is the only way it gets set. The title and
 * message come from the current Translations localizer, and the inflated layout itself is the text
 * field.
 */
package com.prirero.android.ui.elements;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.bayer.ph.bayerspotme.R;

import java.util.Arrays;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import common.Translations;
import o.Localizer;

public class DiagnosticSignInDialogFragment extends DialogFragment {
    private PasswordMatchListener mListener;
    /**
     * Matching uses List.contains, which relies on String.equals, so it is exact and
     * case-sensitive; leading or trailing spaces make an entry fail.
     */
    private List<String> passwords = Arrays.asList("DIAGNOSTIC_PASSWORD_1", "DIAGNOSTIC_PASSWORD_2", "DIAGNOSTIC_PASSWORD_3");
    private String mEnteredPassword;

    public static DiagnosticSignInDialogFragment newInstance(PasswordMatchListener listener) {
        DiagnosticSignInDialogFragment fragment = new DiagnosticSignInDialogFragment();
        fragment.setMatchedPasswordListener(listener);
        return fragment;
    }

    private void setMatchedPasswordListener(PasswordMatchListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        Localizer t = Translations.getCurrent();

        // Back presses and outside touches won't close it, so only OK or Cancel end the dialog.
        setCancelable(false);

        final DiagnosticSignInDialogFragment fragment = this;
        // The layout root itself is cast to EditText, so that layout must consist of a single
        // EditText.
        final EditText passwordField = (EditText) inflater.inflate(R.layout.dialog_diagnostic_password, null);
        dialogBuilder.setView(passwordField)
                .setTitle(t.translate("diagnostic.validation.alert.title"))
                .setMessage(t.translate("diagnostic.validation.alert.text"))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mEnteredPassword = passwordField.getText().toString();

                        // A wrong password, or a missing listener, closes the dialog without any
                        // callback.
                        if (passwords.contains(mEnteredPassword) && mListener != null) {
                            mListener.onPasswordMatched(fragment.getContext());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // nothing to do here
                    }
                });
        Dialog dialog = dialogBuilder.create();

        return dialog;
    }

    public interface PasswordMatchListener {
        void onPasswordMatched(Context context);
    }
}
