/*
 * Turns a text field's end icon into a show/hide toggle for password text. initialize sets the
 * icon, registers this object as click, edit-text-attached and end-icon-changed listener, and
 * masks fields whose input type matches one of four values. The icon is checked while the text is
 * shown, meaning the field's transformation is not a PasswordTransformationMethod. A TextWatcher
 * keeps that state in sync before each edit. On an end-icon change with mode 1, the text is masked
 * again and the watcher is removed through a posted RemoveTextWatcherRunnable.
 */
package o;

import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public final class PasswordToggleEndIconDelegate extends EndIconDelegate implements TextInputLayout.OnEditTextAttachedListener, TextInputLayout.OnEndIconChangedListener, View.OnClickListener {

    /**
     * Before each edit, the watcher sets the icon's checked state again from the current
     * transformation method.
     */
    final TextWatcher editTextWatcher = new TextWatcherAdapter() {
        @Override // o.TextWatcherAdapter, android.text.TextWatcher
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            CheckableImageButton checkableImageButton = endIconView;
            TextView textView = textInputLayout.editText;
            // Checked means the text is shown. A missing edit text also counts as shown.
            checkableImageButton.setChecked(!(textView != null && (textView.getTransformationMethod() instanceof PasswordTransformationMethod)));
        }
    };
    /**
     * Both fields point at this object, so initialize registers the delegate itself under each
     * listener type.
     */
    private final TextInputLayout.OnEditTextAttachedListener onEditTextAttachedListener = this;
    private final TextInputLayout.OnEndIconChangedListener onEndIconChangedListener = this;

    public PasswordToggleEndIconDelegate(TextInputLayout textInputLayout, int i) {
        super(textInputLayout, i);
    }

    @Override // o.EndIconDelegate
    final void initialize() {
        // A customEndIcon of 0 means none was set, so the eye drawable is used.
        int i = customEndIcon;
        if (i == 0) {
            i = com.bayer.ph.bayerspotme.R.drawable.design_password_eye;
        }
        textInputLayout.setEndIconDrawable(i);
        textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(2132017415));
        textInputLayout.setEndIconOnClickListener(this);
        TextInputLayout textInputLayout = this.textInputLayout;
        TextInputLayout.OnEditTextAttachedListener listener = this.onEditTextAttachedListener;
        textInputLayout.editTextAttachedListeners.add(listener);
        // If an edit text is already present, the attach callback runs directly here so its setup
        // takes effect at once.
        if (textInputLayout.editText != null) {
            listener.onEditTextAttached(textInputLayout);
        }
        TextInputLayout textInputLayout2 = this.textInputLayout;
        TextInputLayout.OnEndIconChangedListener endIconListener = this.onEndIconChangedListener;
        textInputLayout2.endIconChangedListeners.add(endIconListener);
        TextView textView = this.textInputLayout.editText;
        // Each test compares the whole input type for equality, so a type that has any other bits
        // set does not match and stays unmasked.
        if (textView != null && (textView.getInputType() == 16 || textView.getInputType() == 128 || textView.getInputType() == 144 || textView.getInputType() == 224)) {
            textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override // com.google.android.material.textfield.TextInputLayout.OnEditTextAttachedListener
    public final void onEditTextAttached(TextInputLayout textInputLayout) {
        // Expects the layout's edit text to be non-null, because it is dereferenced below without
        // a check.
        EditText editText = textInputLayout.editText;
        textInputLayout.setEndIconVisible(true);
        textInputLayout.setEndIconCheckable(true);
        CheckableImageButton checkableImageButton = endIconView;
        TextView textView = this.textInputLayout.editText;
        checkableImageButton.setChecked(!(textView != null && (textView.getTransformationMethod() instanceof PasswordTransformationMethod)));
        // Removing the watcher before adding it means repeated attach calls leave only one copy of
        // it on the field.
        editText.removeTextChangedListener(this.editTextWatcher);
        editText.addTextChangedListener(this.editTextWatcher);
    }

    @Override // com.google.android.material.textfield.TextInputLayout.OnEndIconChangedListener
    public final void onEndIconChanged(TextInputLayout textInputLayout, int i) {
        EditText editText = textInputLayout.editText;
        if (editText != null && i == 1) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // The watcher is removed later, when the field's message queue runs the posted
            // runnable, rather than during this call.
            editText.post(new RemoveTextWatcherRunnable(this, editText));
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditText editText = textInputLayout.editText;
        if (editText != null) {
            // The cursor position is saved before the transformation changes and restored after
            // it. A value below 0, meaning no selection, is not restored.
            int selectionEnd = editText.getSelectionEnd();
            TextView textView = textInputLayout.editText;
            // Shown text gets masked, and masked text gets shown.
            if (!(textView != null && (textView.getTransformationMethod() instanceof PasswordTransformationMethod))) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                editText.setTransformationMethod(null);
            }
            if (selectionEnd >= 0) {
                editText.setSelection(selectionEnd);
            }
            TextInputLayout textInputLayout = this.textInputLayout;
            textInputLayout.write(textInputLayout.MediaMetadataCompat, textInputLayout.MediaBrowserCompat$MediaItem);
        }
    }
}
