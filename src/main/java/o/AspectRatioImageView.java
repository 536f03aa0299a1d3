/*
 * Sizes an image view so that its measured box keeps the drawable's aspect ratio. It fills one
 * measured dimension and scales the other to match. With no drawable, the standard ImageView
 * measuring applies.
 */
package o;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            double finalWidth = width;
            double finalHeight = height;

            int intWidth = MeasureSpec.getSize(drawable.getIntrinsicWidth());
            int intHeight = MeasureSpec.getSize(drawable.getIntrinsicHeight());

            // When the image is narrower than the available box, the height is kept and the width
            // is scaled. For example, a 400x200 spec with a 100x100 drawable gives a width of
            // 200/100*100 = 200, so the result is 200x200. Otherwise, and also when the measured
            // height is zero, the width is kept and the height is scaled instead.
            if (height != 0 && (double) intWidth / (double) intHeight < (double) width / (double) height) {
                // Our view is wider than the image
                finalWidth = ((float) height / (float) intHeight) * (double) intWidth;
            } else {
                // Our view is taller than the image
                finalHeight = ((float) width / (float) intWidth) * (double) intHeight;
            }

            setMeasuredDimension((int) Math.round(finalWidth), (int) Math.round(finalHeight));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
