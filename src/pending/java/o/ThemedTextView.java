/*
 * Looks up one fixed string resource through the context and passes it to the matching
 * StringResourceView constructor. The other arguments pass through unchanged.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class ThemedTextView extends StringResourceView
{
    public ThemedTextView(final Context context) {
        // All three constructors use the same resource id, so changing the string means editing
        // each constructor.
        super(context, context.getResources().getString(2132017685));
    }
    
    public ThemedTextView(final Context context, final AttributeSet set) {
        super(context, set, context.getResources().getString(2132017685));
    }
    
    public ThemedTextView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n, context.getResources().getString(2132017685));
    }
}
