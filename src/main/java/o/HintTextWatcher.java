/*
 * Starts the label animation when the field gets its first character and reverses it when the
 * field is emptied.
 */
package o;

import android.text.Editable;

import com.pspdfkit.internal.un;

final class HintTextWatcher extends un
{
    private FloatingLabelEditText editText;
    
    HintTextWatcher(final FloatingLabelEditText editText) {
        this.editText = editText;
    }
    
    @Override
    public final void afterTextChanged(final Editable editable) {
        // The hintShown checks make each switch run once; further keystrokes on non-empty text
        // return early.
        if (editable.length() == 0) {
            if (!this.editText.hintShown) {
                return;
            }
            this.editText.hintShown = false;
            this.editText.getLabelAnimator().reverse();
        }
        else {
            if (this.editText.hintShown) {
                return;
            }
            this.editText.hintShown = true;
            this.editText.getLabelAnimator().start();
        }
    }
}
