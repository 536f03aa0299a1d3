/*
 * Resizable base annotation whose minimum size never goes below twice the tm.a value on either
 * axis. Its bounding-box callback only passes both rectangles to ik.a.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.tm;
import com.pspdfkit.utils.Size;

public abstract class ResizableAnnotation extends BaseAnnotation implements ResizeListener {
    ResizableAnnotation(q1 source, boolean flag) {
        super(source, flag);
    }

    ResizableAnnotation(int i) {
        super(i);
    }

    @Override
    public Size getMinimumSize() {
        float inset = tm.a(this);
        Size size = BaseAnnotation.minSize;
        // Each axis takes the larger value: with minSize 10x10 and tm.a returning 8, the result is
        // 16x16, while a value of 3 leaves it at 10x10.
        return new Size(Math.max(size.width, inset * 2.0f), Math.max(size.height, inset * 2.0f));
    }

    @Override
    public void onBoundingBoxChanged(RectF newBoundingBox, RectF oldBoundingBox) {
        ik.a(newBoundingBox, "newBoundingBox");
        ik.a(oldBoundingBox, "oldBoundingBox");
    }
}
