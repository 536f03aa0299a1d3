/*
 * Holds one DocumentDescriptor in a final field, passing it and its name to ik.a first.
 */
package o;

import com.pspdfkit.internal.ik;
import com.pspdfkit.ui.DocumentDescriptor;

public class DocumentDescriptorHolder {
    public final DocumentDescriptor documentDescriptor;

    public DocumentDescriptorHolder(DocumentDescriptor descriptor) {
        ik.a(descriptor, "documentDescriptor");
        this.documentDescriptor = descriptor;
    }
}
