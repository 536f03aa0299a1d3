/*
 * Lets an implementer receive an edge drawable and bounds, and report presence.
 */
package o;

import android.graphics.drawable.Drawable;

public interface EdgeEffectOwner {
    void setEdgeDrawable(Drawable drawable);

    boolean hasEdgeEffect();

    void setEdgeBounds(int left, int top, int right, int bottom);
}
