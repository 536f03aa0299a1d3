/*
 * After each edit, clears the field's error flag if set and requests a redraw so the underline and
 * label repaint.
 */
package o;

import android.text.Editable;

import com.pspdfkit.internal.un;

final class FloatingLabelTextWatcher extends un
{
    private FloatingLabelEditText editText;
    
    FloatingLabelTextWatcher(final FloatingLabelEditText editText) {
        this.editText = editText;
    }
    
    @Override
    public final void afterTextChanged(final Editable editable) {
        // Any edit clears a previously shown error state.
        if (this.editText.hasError) {
            this.editText.hasError = false;
            this.editText.postInvalidate();
            // The listener hears of a text change only when that edit cleared an error, not on
            // every edit.
            if (this.editText.editTextListener != null) {
                this.editText.editTextListener.onTextChanged();
            }
        }
        if (this.editText.editTextListener != null) {
            final FloatingLabelEditText.EditTextListener editTextListener = this.editText.editTextListener;
        }
        this.editText.postInvalidate();
    }
}
