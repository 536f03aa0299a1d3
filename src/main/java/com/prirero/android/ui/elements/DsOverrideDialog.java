/*
 * Shows a non-cancellable dialog with a text field prefilled with the last custom address used.
 * newInstance puts that address in the fragment arguments, so it survives the fragment being
 * re-created, while the listener is kept only in a field. onCreateDialog reads the address back
 * from the arguments and inflates the field.
 */
package com.prirero.android.ui.elements;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.bayer.ph.bayerspotme.R;

import androidx.appcompat.app.AlertDialog;

public class DsOverrideDialog extends DialogFragment {
    private DsOverrideListener mListener;
    private EditText mAddress;
    /**
     * The Bundle key under which newInstance stores the prefilled address and from which
     * onCreateDialog reads it.
     */
    private static final String LAST_USED_CUSTOM_DS_URL = "last_used_custom_ds_url";

    public static DsOverrideDialog newInstance(String lastUsedUrl, DsOverrideListener listener) {
        DsOverrideDialog fragment = new DsOverrideDialog();
        fragment.setDsOverrideDialog(listener);

        Bundle data = new Bundle();
        data.putString(LAST_USED_CUSTOM_DS_URL, lastUsedUrl);
        fragment.setArguments(data);
        return fragment;
    }

    private void setDsOverrideDialog(DsOverrideListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        Bundle data = getArguments();
        // This requires creation through newInstance, the only place here where the arguments
        // bundle is set.
        final String lastUsedUrl = data.getString(LAST_USED_CUSTOM_DS_URL);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        setCancelable(false);
        // The inflated layout root is cast to EditText, so that layout must be a single EditText.
        mAddress = (EditText) inflater.inflate(R.layout.dialog_ds_override, null);
        mAddress.setText(lastUsedUrl);
        dialogBuilder.setView(mAddress).setTitle("DS Override").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mAddress.getText();

                        if (mListener != null) {
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                        }
                    }
                });
        return dialogBuilder.create();
    }

    public interface DsOverrideListener {
    }
}
