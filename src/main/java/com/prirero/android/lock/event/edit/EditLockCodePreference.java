/*
 * Adds the settings entry that opens EditLockCodeDialog and links it to a password change handler.
 * The constructor builds the dialog fragment once with its arguments. The
 * LockEvents.DialogCallbacks methods let the handler close that dialog, mark or clear field
 * errors, post toasts and set the two display flags.
 */
package com.prirero.android.lock.event.edit;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.preference.DialogPreference;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.lock.data.LockFieldType;

import o.LockEvents;
import app.EventLockManager;
import o.PasswordChangeHandler;

public class EditLockCodePreference extends DialogPreference implements LockEvents.DialogCallbacks {

    private boolean showDigitKeyboard;

    private boolean showAppLockAlert;

    /**
     * Built with this preference as its callback target; the dialog calls it from onDismiss with
     * the three entered texts.
     */
    LockEvents.PasswordChangeListener
            passwordChangeListener = new PasswordChangeHandler(EventLockManager.INSTANCE, this);

    public EditLockCodeDialog dialog;

    public EditLockCodePreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        setDialogLayoutResource(R.layout.dialog_change_event_password);
        setPositiveButtonText(getContext().getString(android.R.string.ok));
        setNegativeButtonText(getContext().getString(android.R.string.cancel));
        setDialogIcon(null);

        dialog = new EditLockCodeDialog();

        // The key comes from the layout attributes already read by the superclass constructor, and
        // the two flags are added for onBindDialogView to read.
        final Bundle bundle = new Bundle();
        bundle.putString(EditLockCodeDialog.KEY_ARG, getKey());
        bundle.putBoolean(EditLockCodeDialog.SHOW_DIGIT_KEYBOARD_ARG, showDigitKeyboard);
        bundle.putBoolean(EditLockCodeDialog.SHOW_APP_LOCK_ALERT_ARG, showAppLockAlert);
        dialog.setArguments(bundle);
    }

    public EditLockCodeDialog getEditLockCodeDialog() {
        return dialog;
    }

    public void setTitleText(final String title) {
        setTitle(title);
    }

    public void setSubtitleText(final String subtitle) {
        setSummary(subtitle);
    }

    @Override
    public final void dismissDialog() {
        dialog.dismiss();
    }

    @Override
    public final void enableDigitKeyboard() {
        showDigitKeyboard = true;
    }

    @Override
    public final void showError(final LockFieldType fieldType, final String errorMessage) {
        dialog.showError(fieldType, errorMessage);
    }

    @Override
    public final void clearErrors() {
        dialog.clearErrors();
    }

    @Override
    public final void showToast(final String message) {
        // Posts to the main thread, so callers on any thread can show the toast.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public final void enableAppLockAlert() {
        showAppLockAlert = true;
    }
}
