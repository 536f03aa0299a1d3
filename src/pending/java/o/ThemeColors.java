/*
 * Resolves colors and color state lists from theme attributes by obtaining a one-entry styled
 * array and always recycling it. The disabled color comes from the attribute's color state list
 * when that list is stateful. Otherwise it falls back to the attribute's plain color, with its
 * alpha scaled by the theme's disabledAlpha. The state-set arrays and the single-slot attribute
 * array are static and shared by every call.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public final class ThemeColors {
    private static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = new ThreadLocal<>();
    /**
     * A negative state id in a ColorStateList state set matches when that state is absent, so this
     * means "not enabled".
     */
    static final int[] STATE_DISABLED = {-16842910};
    static final int[] STATE_FOCUSED = {16842908};
    static final int[] STATE_PRESSED = {16842919};
    static final int[] STATE_CHECKED = {16842912};
    static final int[] EMPTY_STATE = new int[0];
    /**
     * Shared scratch array whose only slot is overwritten with the requested attribute on each
     * resolveColor or resolveColorStateList call.
     */
    private static final int[] TEMP_ATTRS = new int[1];

    public static int resolveColor(Context context, int themeAttrId) {
        int[] attrs = TEMP_ATTRS;
        attrs[0] = themeAttrId;
        ThemeResources.TintedAttributes attributes = new ThemeResources.TintedAttributes(context, context.obtainStyledAttributes(null, attrs));
        try {
            // A missing or non-color attribute yields 0.
            return attributes.typedArray.getColor(0, 0);
        } finally {
            // Recycled in finally, so the array is released even if reading the color throws.
            attributes.typedArray.recycle();
        }
    }

    public static ColorStateList resolveColorStateList(Context context, int themeAttrId) {
        int[] attrs = TEMP_ATTRS;
        attrs[0] = themeAttrId;
        ThemeResources.TintedAttributes attributes = new ThemeResources.TintedAttributes(context, context.obtainStyledAttributes(null, attrs));
        try {
            return attributes.getColorStateList(0);
        } finally {
            attributes.typedArray.recycle();
        }
    }

    public static int resolveDisabledColor(Context context, int themeAttrId) {
        ColorStateList colorStateList = resolveColorStateList(context, themeAttrId);
        // A stateful list supplies its disabled-state color, and its default color when no entry
        // matches the disabled state.
        if (colorStateList != null && colorStateList.isStateful()) {
            return colorStateList.getColorForState(STATE_DISABLED, colorStateList.getDefaultColor());
        }
        // Uses one TypedValue per thread, created the first time a thread needs it.
        ThreadLocal<TypedValue> threadLocal = TYPED_VALUE_CACHE;
        TypedValue typedValue = threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, typedValue, true);
        float f = typedValue.getFloat();
        int resolveColor = resolveColor(context, themeAttrId);
        // Example: a base alpha of 255 with disabledAlpha 0.5 gives round(127.5) = 128 as the
        // alpha passed to blendAlpha.
        return ColorResolverKt.blendAlpha(resolveColor, Math.round(Color.alpha(resolveColor) * f));
    }

    public static void checkStyle(View view, Context context) {
        // Reads the theme attributes for the given context, and the array is recycled in finally
        // whatever happens.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(ThemeResources.Styleable.themeAttrs);
        try {
            // The result is not used.
            obtainStyledAttributes.hasValue(ThemeResources.Styleable.themeIndex);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }
}
