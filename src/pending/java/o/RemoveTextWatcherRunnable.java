/*
 * Detaches the delegate's password-toggle TextWatcher from one edit text. onEndIconChanged posts
 * it to that field's queue.
 */
package o;

import android.widget.EditText;

final class RemoveTextWatcherRunnable implements Runnable {
    private EditText editText;
    private PasswordToggleEndIconDelegate passwordToggle;

    RemoveTextWatcherRunnable(PasswordToggleEndIconDelegate passwordToggleEndIconDelegate, EditText editText) {
        this.passwordToggle = passwordToggleEndIconDelegate;
        this.editText = editText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.editText.removeTextChangedListener(this.passwordToggle.editTextWatcher);
    }
}
