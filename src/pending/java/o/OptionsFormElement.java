/*
 * Form element that reads its choice options from the native form control on first request. It
 * wraps each option as a FormOption and caches the resulting list for later calls.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.internal.jni.NativeFormOption;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class OptionsFormElement extends BaseFormElement {
    private List<FormOption> options;

    public final List<FormOption> getOptions() {
        // Locking on this means concurrent first calls fill the cache only once. Every later call
        // returns the same list instance, so native option changes made after the first read are
        // not seen.
        synchronized (this) {
            if (this.options == null) {
                List<NativeFormOption> nativeOptions = formField.getNativeFormControl().getOptions();

                this.options = new ArrayList(nativeOptions.size());
                Iterator iterator = nativeOptions.iterator();

                while(iterator.hasNext()) {
                    NativeFormOption option = (NativeFormOption)iterator.next();
                    this.options.add(new FormOption(option));
                }
            }

            List result = this.options;
            return result;
        }
    }

    OptionsFormElement(int index, NativeFormField field) {
        super(index, field);
    }
}
