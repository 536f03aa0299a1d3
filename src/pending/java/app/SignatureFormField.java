/*
 * Signature form field that, on construction, builds its signature info from the same source,
 * index and native field it was created with.
 */
package app;

import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.internal.ld;
import com.pspdfkit.signatures.DigitalSignatureInfo;

import java.util.List;

public class SignatureFormField extends FormField {
    public DigitalSignatureInfo signatureInfo;

    SignatureFormField(ld source, int i, NativeFormField nativeFormField) {
        super(i, nativeFormField);
        this.signatureInfo = new DigitalSignatureInfo(source, i, nativeFormField);
    }

    @Override // app.FormField
    public final List<? extends FormElement> getFormElements() {
        // Returns the parent's element list, cast to the element type this class exposes.
        return (List<? extends FormElement>) super.getFormElements();
    }
}
