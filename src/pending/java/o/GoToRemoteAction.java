/*
 * Immutable action value naming a page in another PDF by path and reporting GOTO_REMOTE. Equality
 * and hashing use only the path and page index, never the list given to BaseAction.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.va;

import java.util.List;
import java.util.Objects;

public final class GoToRemoteAction extends BaseAction
{
    public final String pdfPath;
    public final int pageIndex;
    
    public GoToRemoteAction(final String pdfPath, final int pageIndex, final List<BaseAction> list) {
        super(list);
        this.pdfPath = pdfPath;
        this.pageIndex = pageIndex;
    }
    
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GoToRemoteAction)) {
            return false;
        }
        final GoToRemoteAction other = (GoToRemoteAction)o;
        // Objects.equals treats two null paths as equal.
        return this.pageIndex == other.pageIndex && Objects.equals(this.pdfPath, other.pdfPath);
    }
    
    public final int hashCode() {
        // Objects.hash folds as 31*(31+pathHash)+pageIndex; a null path with page 2 gives 963.
        return Objects.hash(this.pdfPath, this.pageIndex);
    }
    
    @Override
    public final String toString() {
        return va.a(com.pspdfkit.internal.v.a("GoToRemoteAction{pdfPath='"), this.pdfPath, '\'', ", pageIndex=").append(this.pageIndex).append("}").toString();
    }
    
    @Override
    public final ActionType getType() {
        return ActionType.GOTO_REMOTE;
    }
}
