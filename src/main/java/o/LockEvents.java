/*
 * Pairs a listener that receives the old, new and confirmation codes with callbacks the checker
 * uses to show per-field errors, toasts or an alert, clear errors and close the dialog.
 */
package o;

import com.prirero.android.lock.data.LockFieldType;

/** Contract between the event lock code preference (settings) and PasswordChangeHandler, which checks and saves a new code. */
public interface LockEvents {

    interface PasswordChangeListener {
        void onPasswordChange(String oldPassword, String password, String confirmPassword);
    }

    interface DialogCallbacks {
        void dismissDialog();

        void enableDigitKeyboard();

        void showError(LockFieldType fieldType, String errorMessage);

        void clearErrors();

        void showToast(String message);

        void enableAppLockAlert();
    }
}
