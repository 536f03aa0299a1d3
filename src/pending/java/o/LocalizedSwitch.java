/*
 * Switch that, when inflated from XML, replaces a resource-referenced android:text with the result
 * of ye.a for that resource. Only the constructors that take attributes do this. The plain
 * constructor, or a null attribute set, leaves the text as the superclass set it.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Switch;

import com.pspdfkit.internal.ye;

public class LocalizedSwitch extends Switch {
    public LocalizedSwitch(Context context) {
        super(context);
    }

    private void setLocalizedTextFromAttributes(Context context, AttributeSet attributeSet, int i) {
        if (attributeSet == null) {
            return;
        }
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, new int[]{android.R.attr.text}, i, 0);
        // The -1 default covers a literal string or a missing attribute. In those cases the text
        // is left unchanged, and only an actual resource reference is passed through ye.a.
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        if (resourceId >= 0) {
            setText(ye.a(context, resourceId, this));
        }
        // Recycled after the single read; the TypedArray must not be touched afterwards.
        obtainStyledAttributes.recycle();
    }

    public LocalizedSwitch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setLocalizedTextFromAttributes(context, attributeSet, 0);
    }

    public LocalizedSwitch(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setLocalizedTextFromAttributes(context, attributeSet, i);
    }
}
