/*
 * Connects an EditText to an EditTextInputDelegate. It reads the enabled flag from the styled
 * attributes and hands enabling, key-listener wrapping and input-connection wrapping to the
 * delegate's impl.
 */
package o;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

class EditTextHelper {
    private final EditText editText;
    private final EditTextInputDelegate delegate;

    EditTextHelper(EditText editText) {
        this.editText = editText;
        this.delegate = new EditTextInputDelegate(editText);
    }

    void loadFromAttributes(AttributeSet attributeSet, int n) {
        boolean bl;
        // n is the default style attribute, and the default style resource is 0.
        TypedArray typedArray = this.editText.getContext().obtainStyledAttributes(attributeSet, Res.styleable.EditTextAttrs, n, 0);
        try {
            n = Res.styleable.EditTextAttrs_enabled;
            // When the attribute is absent, enabled defaults to true, so the helper is on unless
            // the layout turns it off.
            bl = typedArray.hasValue(n) ? typedArray.getBoolean(n, true) : true;
        } finally {
            // Recycling in finally releases the TypedArray even when reading throws. The flag is
            // applied only after recycling.
            typedArray.recycle();
        }
        this.setEnabledInternal(bl);
    }

    boolean shouldWrap(KeyListener keyListener) {
        // Number key listeners are never wrapped. Every other listener, null included, is passed
        // on to the delegate.
        return !(keyListener instanceof NumberKeyListener);
    }

    void setEnabledInternal(boolean bl) {
        this.delegate.impl.setEnabled(bl);
    }

    boolean isEnabled() {
        return this.delegate.impl.isEnabled();
    }

    KeyListener wrapKeyListener(KeyListener keyListener) {
        if (!this.shouldWrap(keyListener)) return keyListener;
        return this.delegate.impl.wrapKeyListener(keyListener);
    }

    InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        // A null connection returns null without reaching the delegate.
        if (inputConnection == null) return null;
        return this.delegate.impl.wrapInputConnection(inputConnection, editorInfo);
    }
}
