/*
 * Form element for choice fields that writes selected option indexes directly to the native form
 * control.
 */
package o;

import com.pspdfkit.internal.ik;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableFormElement extends FormElement {
    SelectableFormElement(ChoiceFieldModel choiceFieldModel, FormWidget formWidget) {
        super(choiceFieldModel, formWidget);
    }

    public final void setSelectedIndexes(List<Integer> list) {
        ik.a((Object) list, "selectedIndexes");
        // The write is skipped when the new list equals the current native selection, which avoids
        // a redundant native update.
        if (list.equals(this.formField.nativeFormField.getNativeFormControl().getSelectedIndexes())) {
            return;
        }
        // The native setter takes an ArrayList. An ArrayList argument is passed as is; any other
        // List is first copied into a new ArrayList.
        if (list instanceof ArrayList) {
            this.formField.nativeFormField.getNativeFormControl().setSelectedIndexes((ArrayList) list);
        } else {
            this.formField.nativeFormField.getNativeFormControl().setSelectedIndexes(new ArrayList<>(list));
        }
    }

    @Override // o.FormElement
    public FormFieldModel getFormField() {
        return getHosts();
    }

    /**
     * getFormField returns this same value, narrowed here to ChoiceFieldModel.
     */
    public ChoiceFieldModel getHosts() {
        return (ChoiceFieldModel) super.getFormField();
    }
}
