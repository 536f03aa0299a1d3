/*
 * Form element for signature fields. It reports FormType.SIGNATURE, returns its field cast to
 * SignatureField, and looks up an ink or stamp annotation that overlaps it through the internal
 * document. getSignatureInfo and isSigned proceed only when uf.j().f() returns true; otherwise
 * they throw InvalidPSPDFKitLicenseException, so callers must be ready for that exception.
 */
package app;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.s1;
import com.pspdfkit.internal.uf;
import com.pspdfkit.signatures.DigitalSignatureInfo;

import java.util.ArrayList;

public class SignatureElement extends FormElement {
    SignatureElement(SignatureField formField, FormWidget widget) {
        super(formField, widget);
    }

    @Override
    public final FormType getType() {
        return FormType.SIGNATURE;
    }

    /**
     * Returns null when there is no internal document or the list of overlapping ids is empty.
     * Otherwise only the first id is used, passed to getAnnotation together with a(1,
     * Integer.MIN_VALUE) from the annotation's properties.
     */
    public final PdfAnnotation getOverlappingSignature() {
        ld internalDocument = annotation.internal.getInternalDocument();
        if (internalDocument == null) {
            return null;
        }
        ArrayList<Integer> overlappingInkAndStampSignatureIds = ((SignatureField) super.getFormField()).internal.getNativeFormField().getOverlappingInkAndStampSignatureIds(annotation.properties.a(0, Integer.MIN_VALUE).intValue());
        if (overlappingInkAndStampSignatureIds.isEmpty()) {
            return null;
        }
        return ((s1) internalDocument.c()).getAnnotation(annotation.properties.a(1, Integer.MIN_VALUE).intValue(), overlappingInkAndStampSignatureIds.get(0).intValue());
    }

    public final SignatureField getSignatureField() {
        return (SignatureField) super.getFormField();
    }

    public final DigitalSignatureInfo getSignatureInfo() {
        SignatureField formField = (SignatureField) super.getFormField();
        if (uf.j().f()) {
            return formField.signatureInfo;
        }
        throw new InvalidPSPDFKitLicenseException("Retrieving digital signature information of a form field requires the digital signature feature in your license.");
    }

    public final boolean isSigned() {
        SignatureField formField = (SignatureField) super.getFormField();
        if (uf.j().f()) {
            // Signed means the write array is non-null and holds at least one byte, so an empty
            // array counts as unsigned.
            byte[] bArr = formField.signatureInfo.write;
            return bArr != null && bArr.length > 0;
        } else {
            throw new InvalidPSPDFKitLicenseException("Retrieving digital signature information of a form field requires the digital signature feature in your license.");
        }
    }
}
