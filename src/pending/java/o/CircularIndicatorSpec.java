/*
 * Reads a circular progress indicator's size, track thickness and direction from XML attributes
 * and theme styles, falling back to default dimensions taken from resources. Both public
 * constructors chain into the private one, which first lets the superclass read its own
 * attributes, then runs two theme checks, then reads the three values from one TypedArray.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class CircularIndicatorSpec extends ExtendedFloatingActionButton.AudioAttributesCompatParcelizer {
    public int indicatorSize;
    public int trackThickness;
    public int indicatorDirection;

    public CircularIndicatorSpec(Context context, AttributeSet attrs) {
        this(context, attrs , 2130968782);
    }

    public CircularIndicatorSpec(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, com.bayer.ph.bayerspotme.R.style.Widget_MaterialComponents_CircularProgressIndicator);
    }

    private CircularIndicatorSpec(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        int defaultIndicatorSize = context.getResources().getDimensionPixelSize(2131165628);
        int defaultTrackThickness = context.getResources().getDimensionPixelSize(2131165623);
        int[] styleableAttrs = StyleableAttributes.Progress.CIRCULAR_INDICATOR;
        int[] textAppearanceIndices = new int[0];
        // Both checks run before the attributes are obtained and use the same attribute set and
        // style defaults as the read below.
        ThemeValidator.INSTANCE.checkCompatibleTheme(context, attrs, defStyleAttr, defStyleRes);
        ThemeValidator.INSTANCE.checkStyleable(context, attrs, styleableAttrs, defStyleAttr, defStyleRes, textAppearanceIndices);
        TypedArray array = context.obtainStyledAttributes(attrs, styleableAttrs, defStyleAttr, defStyleRes);
        // The styled size is raised to at least twice MediaBrowserCompat$ItemReceiver, so a
        // smaller value from XML or the theme is never used.
        this.indicatorSize = Math.max(MaterialResourceUtils.getDimensionPixelSize(context, array, 2, defaultIndicatorSize), 2 * MediaBrowserCompat$ItemReceiver);
        this.trackThickness = MaterialResourceUtils.getDimensionPixelSize(context, array, 1, defaultTrackThickness);
        this.indicatorDirection = array.getInt(0, 0);
        // The TypedArray has to be recycled after the last read; indices 0 to 2 above refer to
        // positions in the styleable array.
        array.recycle();
    }
}
