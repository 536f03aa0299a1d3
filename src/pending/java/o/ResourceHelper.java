/*
 * Static shortcuts that resolve a color state list through ColorResolver and a drawable through
 * DrawableProvider's shared instance, each by resource id.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class ResourceHelper {
    public static ColorStateList getColorStateList(Context context, int resId) {
        return ColorResolver.resolve(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return DrawableProvider.getInstance().getDrawable(context, resId);
    }
}
