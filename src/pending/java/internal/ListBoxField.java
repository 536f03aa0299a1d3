/*
 * A choice form field that reports itself as a list box and returns its element as a
 * ListBoxElement.
 */
package internal;

import com.pspdfkit.forms.FormType;

public final class ListBoxField extends ChoiceField {
    ListBoxField(ListBoxElement element, FieldData data) {
        super(element, data);
    }

    @Override
    public final FormType getType() {
        return FormType.LISTBOX;
    }

    @Override
    public final FieldElement getFormElement() {
        return (ListBoxElement) super.getElement();
    }
}
