/*
 * Collects signing inputs in a Builder and checks them when SigningOptions is constructed. The
 * Builder requires the signature field and output stream up front and exposes the other inputs as
 * public fields. The public constructor forwards only the biometric data and signature contents to
 * the private one, which passes ik.b the condition that at most one of the two is set.
 */
package app;

import com.pspdfkit.internal.ik;
import com.pspdfkit.signatures.BiometricSignatureData;
import com.pspdfkit.signatures.SignatureAppearance;
import com.pspdfkit.signatures.SignatureMetadata;

import java.io.OutputStream;

public class SigningOptions {

    public static final class Builder {

        public Integer number;

        public final SignatureField signatureFormField;

        public SignatureMetadata metadata;
        public SignatureContents signatureContents;
        public SignatureAppearance appearance;
        public BiometricSignatureData biometricSignatureData;

        public final OutputStream destination;

        /**
         * Both required arguments go to ik.a with their names before being stored in final fields.
         */
        public Builder(SignatureField signatureFormField, OutputStream destination) {
            ik.a(signatureFormField, "signatureFormField");
            ik.a(destination, "destination");
            this.signatureFormField = signatureFormField;
            this.destination = destination;
        }
    }

    public SigningOptions(SignatureField signatureFormField, OutputStream destination, BiometricSignatureData biometricSignatureData, SignatureAppearance signatureAppearance, SignatureMetadata signatureMetadata, SignatureContents signatureContents, Integer number) {
        this(biometricSignatureData, signatureContents);
    }

    private SigningOptions(BiometricSignatureData biometricSignatureData, SignatureContents signatureContents) {
        ik.b(signatureContents == null || biometricSignatureData == null, "signatureContents and biometricSignatureData can't be used together.");
    }
}
