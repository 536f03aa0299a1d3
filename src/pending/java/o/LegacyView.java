/*
 * Deprecated view that only forwards its constructors to BaseView.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public final class LegacyView extends BaseView
{
    public LegacyView(final Context context) {
        // Delegates with a null attribute set, as when the view is created from code.
        this(context, null);
    }
    
    public LegacyView(final Context context, final AttributeSet set) {
        super(context, set);
    }
}
