/*
 * Action value wrapping a URI string and reporting URI; equality and hashing use only that string,
 * with null handled on both sides.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;

import java.util.List;

public final class UriAction extends BaseAction
{
    public final String uri;
    
    /**
     * Uses the no-argument BaseAction constructor instead of passing a list.
     */
    public UriAction(final String uri) {
        this.uri = uri;
    }
    
    public UriAction(final String uri, final List<BaseAction> list) {
        super(list);
        this.uri = uri;
    }
    
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UriAction)) {
            return false;
        }
        final UriAction uriAction = (UriAction)o;
        // Two null URIs are equal, and a null URI never equals a non-null one.
        if (this.uri != null) {
            if (this.uri.equals(uriAction.uri)) {
                return true;
            }
        }
        else if (uriAction.uri == null) {
            return true;
        }
        return false;
    }
    
    public final int hashCode() {
        // A null URI hashes to 0, which fits the null rule in equals.
        return (this.uri != null) ? this.uri.hashCode() : 0;
    }
    
    @Override
    public final String toString() {
        return com.pspdfkit.internal.v.a("UriAction{uri='").append(this.uri).append('\'').append('}').toString();
    }
    
    @Override
    public final ActionType getType() {
        return ActionType.URI;
    }
}
