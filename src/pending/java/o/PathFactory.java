/*
 * Abstract source of Path objects built from four float arguments; neither constructor uses its
 * arguments.
 */
package o;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

public abstract class PathFactory {
    public PathFactory() {
    }

    public PathFactory(Context context, AttributeSet set) {
    }

    public abstract Path createPath(float f, float f2, float f3, float f4);
}
