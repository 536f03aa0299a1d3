/*
 * Base drawable that owns one Matrix instance, which setMatrix overwrites and getMatrix exposes.
 */
package o;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.pspdfkit.internal.ik;

public abstract class MatrixDrawable extends Drawable {
    private final Matrix matrix = new Matrix();

    public void setMatrix(Matrix m) {
        ik.a(m, "matrix");
        // Matrix.set copies the values rather than keeping the caller's reference, so later
        // changes to m do not affect this drawable.
        this.matrix.set(m);
    }

    /**
     * Returns the internal instance itself, so mutating it changes this drawable's matrix.
     */
    public final Matrix getMatrix() {
        return this.matrix;
    }
}
