/*
 * Application policy that allows only the TEXT_COPY_PASTE and
 * ANNOTATION_COPY_PASTE_SYSTEM_INTEGRATION events. Every other event is refused and logged as an
 * error together with the policy's simple class name.
 */
package app;

import com.pspdfkit.configuration.policy.ApplicationPolicy;
import com.pspdfkit.internal.ik;
import com.pspdfkit.utils.PdfLog;

public final class CopyPasteApplicationPolicy extends ApplicationPolicy {
    @Override // com.pspdfkit.configuration.policy.ApplicationPolicy
    public final boolean IconCompatParcelizer(ApplicationPolicy.PolicyEvent event) {
        ik.a(event, "event");
        switch (event) {
            case TEXT_COPY_PASTE:
            case ANNOTATION_COPY_PASTE_SYSTEM_INTEGRATION:
                return true;
            default:
                PdfLog.e("DefaultApplicationPolicy", "event %s not included in current policy: %s", event, getClass().getSimpleName());
                return false;
        }
    }
}
