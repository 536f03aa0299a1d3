/*
 * Represents a text form element whose properties come from the native form field held in its
 * state. Each query casts the state to FormElementState, reads the field's text flags and checks
 * one flag. getText reads the native field's editing contents instead.
 */
package o;

import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.jni.NativeFormTextFlags;

public class TextFieldElement extends FormElement {
    TextFieldElement(FormElementState formElementState, ElementCallback elementCallback) {
        super(formElementState, elementCallback);
    }

    public final boolean isMultiLine() {
        return ((FormElementState) super.getState()).formField.getTextFlags().contains(NativeFormTextFlags.MULTI_LINE);
    }

    /**
     * Scrollable and spell check are the negation of their DO_NOT flags, so an empty flag set
     * reports both as enabled.
     */
    public final boolean isScrollable() {
        return !((FormElementState) super.getState()).formField.getTextFlags().contains(NativeFormTextFlags.DO_NOT_SCROLL);
    }

    public final boolean isPassword() {
        return ((FormElementState) super.getState()).formField.getTextFlags().contains(NativeFormTextFlags.PASSWORD);
    }

    public final boolean isSpellCheckEnabled() {
        return !((FormElementState) super.getState()).formField.getTextFlags().contains(NativeFormTextFlags.DO_NOT_SPELL_CHECK);
    }

    public final String getText() {
        return ((FormElementState) super.getState()).formField.getNativeFormField().getEditingContents();
    }

    @Override
    public final FormType getFormType() {
        // Fixed TEXT type, whatever the flags say.
        return FormType.TEXT;
    }

    /**
     * Returns the same state the queries above read, already cast.
     */
    public final FormElementState getTextFieldState() {
        return (FormElementState) super.getState();
    }
}
