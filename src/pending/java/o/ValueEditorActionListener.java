/*
 * Handles the done action on a ValueEditText. It passes the view to ce.c, reports the resulting
 * value to an optional listener, then clears focus.
 */
package o;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

import com.pspdfkit.internal.ce;

public final class ValueEditorActionListener implements TextView.OnEditorActionListener {
    private ValueEditText editText;
    private ValueEditText.OnValueSetListener listener;

    public ValueEditorActionListener(ValueEditText editText, ValueEditText.OnValueSetListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId != 6) {
            // Returning false leaves every other action to the default handling.
            return false;
        }
        ce.c(textView);
        if (this.listener != null) {
            Editable text = this.editText.getText();
            // A null Editable reports the editor's currentValue unchanged; otherwise the text goes
            // through parseValue.
            this.listener.onValueSet(this.editText,
                    text == null ? this.editText.currentValue : this.editText.parseValue(text.toString()));
        }
        this.editText.clearFocus();
        // Returning true marks the done action as consumed.
        return true;
    }
}
