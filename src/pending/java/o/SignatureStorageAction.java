/*
 * Deferred action that, when run, passes the stored signature list to
 * AudioAttributesCompatParcelizer on the enclosing fragment's signature storage. Any exception it
 * throws goes to the caller of run.
 */
package o;

import com.pspdfkit.ui.signatures.ElectronicSignatureFragment;

import java.util.List;

public final class SignatureStorageAction implements ThrowingAction
{
    private ElectronicSignatureFragment.AudioAttributesCompatParcelizer owner;
    private List signatures;
    
    public SignatureStorageAction(final ElectronicSignatureFragment.AudioAttributesCompatParcelizer owner, final List signatures) {
        this.owner = owner;
        this.signatures = signatures;
    }
    
    @Override
    public final void run() throws Exception {
        this.owner.this$0.getSignatureStorage().AudioAttributesCompatParcelizer(this.signatures);
    }
}
