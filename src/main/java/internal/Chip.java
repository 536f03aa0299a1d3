/*
 * Keeps three colours set by the caller and applies them only when updateState runs, so the
 * setters must be called before updateState for a change to show. Each updateState call builds a
 * fresh rounded background with a 1 dp stroke in the chip colour, fills it with that colour only
 * when selected, and picks the matching text colour.
 */
package internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/** A selectable tag of the agenda's filters screen: filled with its colour when selected, outlined otherwise. */
public class Chip extends AppCompatTextView {

    /**
     * All three colours start at 0, which is fully transparent, until their setters run.
     */
    private int defaultTextColor;
    private int selectedTextColor;
    private int color;

    public Chip(Context context) {
        super(context);
        // dp values are converted to pixels for the screen density and truncated: at density 2.0,
        // 12 dp gives 24 px and 6 dp gives 12 px.
        int horizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        int vertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setPadding(horizontal, vertical, horizontal, vertical);
        setGravity(Gravity.CENTER);
    }

    public void setDefaultTextColor(int color) {
        this.defaultTextColor = color;
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Shows the selected or unselected look, with an optional icon before the label. */
    public void updateState(boolean selected, @Nullable Drawable icon) {
        setSelected(selected);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        background.setStroke((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()), color);
        // A fill colour of 0 is fully transparent, so an unselected chip shows only its outline.
        background.setColor(selected ? color : 0);
        setBackground(background);
        setTextColor(selected ? selectedTextColor : defaultTextColor);
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }
}
