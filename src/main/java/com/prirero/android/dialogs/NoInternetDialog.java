package com.prirero.android.dialogs;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;

import com.bayer.ph.bayerspotme.R;

import androidx.appcompat.app.AlertDialog;
import common.Translations;
import o.Localizer;

/**
 * Tells the user the connection is missing and offers translated shortcuts to system settings. A
 * Wi-Fi button and a mobile-data button are each added only when some activity can handle their
 * intent. Cancel, back and outside touches all reach onCancel, which notifies the listener set
 * through the setter.
 */
public class NoInternetDialog extends DialogFragment {

    public interface NoInternetListener {
        void onCancelled();
    }

    private NoInternetListener noInternetDialogListener;

    public void setNoInternetDialogListener(NoInternetListener listener) {
        noInternetDialogListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Localizer trHelper = Translations.getInstance();

        // The cancel button calls cancel rather than dismiss, so it goes through onCancel and
        // notifies the listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(trHelper.translate("instantiation.internet_connection_missed"))
                .setMessage(trHelper.translate("instantiation.turn_on_internet_connection"))
                .setNegativeButton(trHelper.translate("general.cancel"),
                        (dialog, which) -> dialog.cancel())
                .setIcon(R.drawable.alert);

        Intent wifiSettings = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        // The button is added only if the intent resolves, so a device without that settings
        // screen shows no dead button.
        if (wifiSettings.resolveActivity(getActivity().getPackageManager()) != null) {
            builder.setPositiveButton(trHelper.translate("instantiation.turn_on_wifi"),
                    (dialog, which) -> startActivityForResult(wifiSettings, 0x69CB));
        }

        Intent dataSettings = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
        // When no activity handles the roaming settings action, an explicit settings component in
        // the phone app is tried instead.
        if (dataSettings.resolveActivity(getActivity().getPackageManager()) == null){
            ComponentName roamingWindows = new ComponentName("com.android.phone",
                    "com.android.phone.Settings");
            dataSettings.setComponent(roamingWindows);
        }

        // Checked again after the fallback; if neither target resolves, the neutral button is left
        // out.
        if (dataSettings.resolveActivity(getActivity().getPackageManager()) != null){
            builder.setNeutralButton(trHelper.translate("instantiation.turn_on_networking_internet"),
                    (dialog, which) -> startActivityForResult(dataSettings, 0x69CB));
        }

        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // The listener is optional; without it, cancelling just closes the dialog.
        if (noInternetDialogListener != null) {
            noInternetDialogListener.onCancelled();
        }
    }

    @Override
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }
}
