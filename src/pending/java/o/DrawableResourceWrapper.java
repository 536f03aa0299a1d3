/*
 * Wraps a Drawable as a resource whose class is the drawable's runtime class and whose size is
 * estimated from its intrinsic dimensions. release does nothing.
 */
package o;

import android.graphics.drawable.Drawable;

final class DrawableResourceWrapper extends BaseDrawableResource<Drawable>
{
    DrawableResourceWrapper(final Drawable drawable) {
        super(drawable);
    }
    
    @Override
    public final void release() {
    }
    
    @Override
    public final Class<Drawable> getResourceClass() {
        return (Class<Drawable>)drawable.getClass();
    }
    
    // Four bytes per pixel, at least one
    @Override
    public final int getByteSize() {
        // Multiplication binds before the shift. A 10×20 drawable gives 800, while a width of -1
        // with a height of 20 gives -80, which is clamped to 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() << 2);
    }
}
