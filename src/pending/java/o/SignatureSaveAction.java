/*
 * Runs as a checked action that writes a signature to the signature storage of the fragment's
 * enclosing object. It writes only when the save flag given at construction is true. Otherwise run
 * does nothing.
 */
package o;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.ElectronicSignatureFragment;

public final class SignatureSaveAction implements CheckedAction {
    private ElectronicSignatureFragment.AudioAttributesCompatParcelizer fragment;
    private boolean shouldSave;
    private Signature signature;

    public SignatureSaveAction(ElectronicSignatureFragment.AudioAttributesCompatParcelizer fragment, boolean shouldSave,
            Signature signature) {
        this.fragment = fragment;
        this.shouldSave = shouldSave;
        this.signature = signature;
    }

    @Override
    public final void run() throws Exception {
        ElectronicSignatureFragment.AudioAttributesCompatParcelizer fragment = this.fragment;
        boolean shouldSave = this.shouldSave;
        Signature signature = this.signature;
        if (shouldSave) {
            // Reaches the outer instance through this$0; any exception from write propagates, as
            // run declares Exception.
            fragment.this$0.getSignatureStorage().write(signature);
        }
    }
}
