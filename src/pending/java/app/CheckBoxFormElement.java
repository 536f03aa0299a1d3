/*
 * Form element over a field and widget handle pair that always reports its type as CHECKBOX.
 */
package app;

import com.pspdfkit.forms.FormType;

public class CheckBoxFormElement extends FormElementBase {
    CheckBoxFormElement(FieldHandle field, WidgetHandle widget) {
        super(field, widget);
    }

    @Override
    public final FormType getType() {
        return FormType.CHECKBOX;
    }
}
