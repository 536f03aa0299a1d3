package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.bayer.ph.bayerspotme.R;

import androidx.appcompat.app.AlertDialog;
import common.Translations;
import o.Localizer;

/**
 * Shows a translated alert asking for an SD card, with an icon, no buttons and cancelling turned
 * off.
 */
public class NoStorageDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside touches can't close it, and it has no buttons, so only code
        // dismisses it.
        setCancelable(false);

        Localizer trHelper = Translations.getInstance();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(trHelper.translate("general.sd_card_missed"))
                .setMessage(trHelper.translate("general.insert_sd_card"))
                .setIcon(R.drawable.alert);

        return builder.create();
    }
}
