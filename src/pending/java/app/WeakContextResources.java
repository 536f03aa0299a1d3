/*
 * Resources wrapper that routes getDrawable through DrawableLoader while its context is alive,
 * holding the context only weakly so the wrapper does not keep it in memory.
 */
package app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public final class WeakContextResources extends DelegatingResources
{
    public static boolean cacheEnabled;
    private final WeakReference<Context> contextRef;
    
    public WeakContextResources(final Context referent, final Resources resources) {
        super(resources);
        this.contextRef = new WeakReference<Context>(referent);
    }
    
    @Override
    public final Drawable getDrawable(final int n) throws Resources.NotFoundException {
        final Context context = this.contextRef.get();
        if (context != null) {
            // Once the context is collected, drawables come from the wrapped Resources instead.
            return DrawableLoader.getInstance().loadDrawable(context, this, n);
        }
        return super.getWrappedDrawable(n);
    }
}
