/*
 * An action that hands a stored signature to a listener. When its flag is set, it first writes a
 * debug line under the electronic signature fragment's log tag. The listener, flag and signature
 * are all fixed at construction.
 */
package o;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.ElectronicSignatureFragment;
import com.pspdfkit.utils.PdfLog;

public final class SignaturePickedAction implements Action
{
    private ElectronicSignatureFragment.AudioAttributesCompatParcelizer listener;
    private boolean shouldLog;
    private Signature signature;
    
    @Override
    public final void run() {
        final ElectronicSignatureFragment.AudioAttributesCompatParcelizer listener = this.listener;
        final boolean shouldLog = this.shouldLog;
        final Signature signature = this.signature;
        if (shouldLog) {
            final StringBuilder sb = new StringBuilder("Successfully added signature to the signature storage: ");
            // Appends the signature's string form to the message.
            sb.append(signature);
            PdfLog.d("PSPDFKit.ElectronicSignatureFragment", sb.toString());
        }
        // The listener is called whether or not the log line was written. A null listener throws
        // here.
        listener.onSignaturePicked(signature);
    }
    
    public SignaturePickedAction(final ElectronicSignatureFragment.AudioAttributesCompatParcelizer listener, final boolean shouldLog, final Signature signature) {
        this.listener = listener;
        this.shouldLog = shouldLog;
        this.signature = signature;
    }
}
