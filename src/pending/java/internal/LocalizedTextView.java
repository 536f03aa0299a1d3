/*
 * A text view that, when built from XML, reads its text attribute as a resource id and sets the
 * text that ye.a returns for that id. The one-argument constructor skips this step.
 */
package internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.pspdfkit.internal.ye;

public class LocalizedTextView extends BaseTextView {
    public LocalizedTextView(Context context) {
        super(context);
    }

    // Reads the text attribute as a resource id and sets its localized string.
    private void applyLocalizedText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // Skipped in the layout editor and when no attributes are given, which leaves the
        // inherited text.
        if (attributeSet != null && !isInEditMode()) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet,
                    new int[]{android.R.attr.text}, defStyleAttr, 0);
            // Falls back to -1 when the attribute is missing or is a literal string, so the check
            // below skips setText.
            int resourceId = typedArray.getResourceId(0, -1);
            if (resourceId >= 0) {
                setText(ye.a(context, resourceId, this));
            }
            typedArray.recycle();
        }
    }

    public LocalizedTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyLocalizedText(context, attributeSet, 0);
    }

    public LocalizedTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        applyLocalizedText(context, attributeSet, defStyleAttr);
    }
}
