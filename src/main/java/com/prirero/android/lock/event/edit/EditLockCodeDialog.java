/*
 * Shows the dialog for changing the event lock code: three masked fields for the old, new and
 * confirmed code or, when the app lock alert flag is set, only a fixed message. onBindDialogView
 * sets up the views from the bundle flags, onClick records the button, and onDismiss hands the
 * three texts to the owning preference's passwordChangeListener after an OK. The preference can
 * then call showError, which marks a field and shows the same dialog again, or clearErrors, so the
 * fragment stays alive while errors are fixed and the code is submitted again.
 */
package com.prirero.android.lock.event.edit;

import android.content.DialogInterface;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.bayer.ph.bayerspotme.R;
import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.lock.data.LockFieldType;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.textfield.TextInputEditText;
import o.Localizer;
import common.Translations;

public class EditLockCodeDialog extends PreferenceDialogFragmentCompat implements DialogPreference.TargetFragment {

    /**
     * Argument names: the owning preference fills them when it builds this fragment, and
     * onBindDialogView reads the two flags back, with a missing flag reading as false.
     */
    public static final String KEY_ARG = "key";
    public static final String SHOW_DIGIT_KEYBOARD_ARG = "showDigitKeyboard";
    public static final String SHOW_APP_LOCK_ALERT_ARG = "showAppLockAlert";
    private static final String PASSWORD_OLD_HINT_TEXT = "event_lock.label.old_password";
    private static final String PASSWORD_NEW_HINT_TEXT = "event_lock.label.new_password";
    private static final String PASSWORD_CONFIRM_HINT_TEXT = "event_lock.label.confirm_new_password";
    private static final String SUBTITLE_TEXT = "event_lock.label.subtitle";
    /**
     * Shown as it is, not translated, in place of the subtitle.
     */
    private static final String APP_LOCK_ENABLED_ERROR_MSG = "App lock is set, event lock is disabled";
    private TextInputEditText newPasswordTextInputEditText;
    private TextInputLayout newPasswordTextInputLayout;
    private TextInputLayout oldPasswordTextInputLayout;
    private TextInputEditText oldPasswordTextInputEditText;
    private TextInputLayout newPasswordConfirmTextInputLayout;
    private TextInputEditText newPasswordConfirmTextInputEditText;
    private TextView editLockSubtitleTextView;
    private boolean showDigitKeyboard;
    private boolean showAppLockAlert;
    /**
     * Last button reported by onClick; 0 means none is pending, and no DialogInterface button
     * constant equals it (BUTTON_POSITIVE is -1).
     */
    private int whichButtonClicked;
    /**
     * Set on the first dismiss and kept so that showError can show the same window again.
     */
    private AlertDialog alertDialog;

    @Override
    public void onBindDialogView(final View view) {
        super.onBindDialogView(view);

        showDigitKeyboard = getArguments().getBoolean(SHOW_DIGIT_KEYBOARD_ARG);
        showAppLockAlert = getArguments().getBoolean(SHOW_APP_LOCK_ALERT_ARG);

        oldPasswordTextInputLayout = view.findViewById(R.id.oldPasswordTextInputLayout);
        newPasswordTextInputLayout = view.findViewById(R.id.newPasswordTextInputLayout);
        newPasswordConfirmTextInputLayout = view.findViewById(R.id.newPasswordConfirmTextInputLayout);

        oldPasswordTextInputEditText = view.findViewById(R.id.oldPasswordTextInputEditText);
        newPasswordTextInputEditText = view.findViewById(R.id.newPasswordTextInputEditText);
        newPasswordConfirmTextInputEditText = view.findViewById(R.id.newPasswordConfirmTextInputEditText);

        editLockSubtitleTextView = view.findViewById(R.id.event_lock_subtitle);

        // Translations run before showAppLockAlert, so the alert message, when flagged, replaces
        // the translated subtitle instead of being overwritten by it.
        setI18NTranslations();
        useDigitKeyboard();
        showAppLockAlert();
    }

    private void useDigitKeyboard() {
        if (showDigitKeyboard) {
            // The old code field is a text password in both branches; only the new and confirm
            // fields switch to a number pad.
            oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // A plain number type does not hide input, so the password transformation is set to
            // mask the digits.
            newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    private void showAppLockAlert() {
        if (showAppLockAlert) {
            // Hides all three fields and leaves only the message; onDismiss then skips the submit.
            oldPasswordTextInputLayout.setVisibility(View.GONE);
            newPasswordTextInputLayout.setVisibility(View.GONE);
            newPasswordConfirmTextInputLayout.setVisibility(View.GONE);
            editLockSubtitleTextView.setText(APP_LOCK_ENABLED_ERROR_MSG);
        }
    }

    private void setI18NTranslations() {
        final Localizer translator = Translations.getTranslator();
        oldPasswordTextInputLayout.setHint(translator.translate(PASSWORD_OLD_HINT_TEXT));
        newPasswordTextInputLayout.setHint(translator.translate(PASSWORD_NEW_HINT_TEXT));
        newPasswordConfirmTextInputLayout.setHint(translator.translate(PASSWORD_CONFIRM_HINT_TEXT));
        editLockSubtitleTextView.setText(translator.translate(SUBTITLE_TEXT));
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        super.onClick(dialog, which);

        // Only recorded here; the texts are read and submitted later in onDismiss.
        whichButtonClicked = which;
    }

    /**
     * There is nothing to save here, because onDismiss does the submit itself.
     */
    @Override
    public void onDialogClosed(final boolean positiveResult) {
        // do nothing
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        alertDialog = (AlertDialog) dialog;
        if (!showAppLockAlert) {
            if (whichButtonClicked == DialogInterface.BUTTON_POSITIVE) {
                // Reset before the listener runs, so a later dismiss of a window that showError
                // showed again does not submit a second time without a fresh OK.
                whichButtonClicked = 0;
                // Reads the raw texts without checking them; any validation and error reporting
                // come back through showError.
                final String oldPassword = oldPasswordTextInputEditText.getText().toString();
                final String newPassword = newPasswordTextInputEditText.getText().toString();
                final String newPasswordConfirm = newPasswordConfirmTextInputEditText.getText().toString();

                ((EditLockCodePreference) getPreference())
                        .passwordChangeListener
                        .onPasswordChange(oldPassword, newPassword, newPasswordConfirm);
            }
        }
        // Called after the listener so the texts are read while the views are still bound; a dialog
        // showError re-showed stays, with its fragment.
        if (!alertDialog.isShowing()) {
            super.onDismiss(dialog);
        }
    }

    @Override
    public Preference findPreference(final CharSequence key) {
        // Returns this dialog's own preference whatever key is asked for.
        return getPreference();
    }

    public void showError(final LockFieldType fieldType, final String errorMessage) {

        // A field type without a case here sets no error but still shows the dialog again.
        switch (fieldType) {
            case OLD_PASSWORD:
                oldPasswordTextInputLayout.setErrorEnabled(true);
                oldPasswordTextInputLayout.setError(errorMessage);
                break;
            case PASSWORD:
                newPasswordTextInputLayout.setErrorEnabled(true);
                newPasswordTextInputLayout.setError(errorMessage);
                break;
            case CONFIRM_PASSWORD:
                newPasswordConfirmTextInputLayout.setErrorEnabled(true);
                newPasswordConfirmTextInputLayout.setError(errorMessage);
                break;
        }
        // Null until the first dismiss, so an error raised before that only marks the field.
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    public void clearErrors() {
        // Turns each field's error state off and empties its text, ready for the next attempt.
        oldPasswordTextInputLayout.setErrorEnabled(false);
        oldPasswordTextInputLayout.setError("");
        newPasswordTextInputLayout.setErrorEnabled(false);
        newPasswordTextInputLayout.setError("");
        newPasswordConfirmTextInputLayout.setErrorEnabled(false);
        newPasswordConfirmTextInputLayout.setError("");
    }
}
