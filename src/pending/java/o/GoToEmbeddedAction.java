/*
 * Immutable action value that targets a page in a PDF given by path, with a flag for opening it in
 * a new window, and reports itself as GOTO_EMBEDDED. Equality and hashing cover only its three own
 * fields.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.va;

import java.util.List;

public final class GoToEmbeddedAction extends BaseAction
{
    public final String pdfPath;
    public final int pageIndex;
    public final boolean newWindow;
    
    public GoToEmbeddedAction(final String pdfPath, final int pageIndex, final boolean newWindow, final List<BaseAction> list) {
        // The list is handed to BaseAction, and this class does not read it again.
        super(list);
        this.pdfPath = pdfPath;
        this.pageIndex = pageIndex;
        this.newWindow = newWindow;
    }
    
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GoToEmbeddedAction)) {
            return false;
        }
        final GoToEmbeddedAction other = (GoToEmbeddedAction)o;
        // pdfPath is compared null-safely, so two actions with null paths and matching page and
        // flag are equal.
        return this.pageIndex == other.pageIndex && this.newWindow == other.newWindow && ((this.pdfPath != null) ? this.pdfPath.equals(other.pdfPath) : (other.pdfPath == null));
    }
    
    public final int hashCode() {
        // Example: a null path, pageIndex 2 and newWindow true give (0*31+2)*31+1 = 63.
        return (((this.pdfPath != null) ? this.pdfPath.hashCode() : 0) * 31 + this.pageIndex) * 31 + (this.newWindow ? 1 : 0);
    }
    
    @Override
    public final String toString() {
        return va.a(com.pspdfkit.internal.v.a("GoToEmbeddedAction{pdfPath='"), this.pdfPath, '\'', ", pageIndex=").append(this.pageIndex).append(", newWindow=").append(this.newWindow).append("}").toString();
    }
    
    @Override
    public final ActionType getType() {
        return ActionType.GOTO_EMBEDDED;
    }
}
