/*
 * A Property that reads and writes an ImageView's image matrix, for example to animate it.
 */
package o;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property {
    private final Matrix matrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override
    public final Object get(Object object) {
        ImageView imageView = (ImageView)object;
        // Copies into one shared Matrix, so every get returns the same object. A caller that keeps
        // the value must copy it before the next get.
        matrix.set(imageView.getImageMatrix());
        return matrix;
    }

    @Override
    public final void set(Object object, Object object2) {
        ((ImageView)object).setImageMatrix((Matrix)object2);
    }
}
