/*
 * Themed text view that, when inflated from XML, swaps a resource-referenced android:text for the
 * result of ye.a on that resource. The one-argument constructor skips this, as does a missing
 * attribute set. Non-resource text stays exactly as the superclass applied it.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.pspdfkit.internal.ye;

public class LocalizedTextView extends ThemedTextView {
    public LocalizedTextView(Context context) {
        super(context);
    }

    private void setLocalizedTextFromAttributes(Context context, AttributeSet attributeSet, int i) {
        // Skipped when isInEditMode is true, as in a layout editor preview, so the preview shows
        // the raw text without calling ye.a.
        if (attributeSet == null || isInEditMode()) {
            return;
        }
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, new int[]{android.R.attr.text}, i, 0);
        // getResourceId returns the -1 default unless the attribute is a resource reference, so
        // literal strings are never replaced.
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        if (resourceId >= 0) {
            setText(ye.a(context, resourceId, this));
        }
        obtainStyledAttributes.recycle();
    }

    public LocalizedTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setLocalizedTextFromAttributes(context, attributeSet, 0);
    }

    public LocalizedTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setLocalizedTextFromAttributes(context, attributeSet, i);
    }
}
