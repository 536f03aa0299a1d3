/*
 * Deprecated BaseLayout subclass with no behaviour of its own; the one-argument constructor
 * delegates with a null attribute set.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public final class LegacyLayout extends BaseLayout {
    public LegacyLayout(Context context) {
        this(context, null);
    }

    public LegacyLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
