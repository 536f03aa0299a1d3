/*
 * ImageView that draws a white rectangular outline around its whole bounds on top of the normal
 * image. Every constructor calls initPaint, so the stroke paint exists before any onDraw. onDraw
 * lets the superclass paint the image first and then strokes the border over it.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class StrokedImageView extends ImageView {

    private Paint strokePaint;

    public StrokedImageView (Context context) {
        super(context);
        initPaint();
    }

    public StrokedImageView (Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public StrokedImageView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint () {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The two-argument getColor with a null theme exists from API 23; older devices use the
        // deprecated one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            strokePaint.setColor(getResources().getColor(android.R.color.white, null));
        } else {
            strokePaint.setColor(getResources().getColor(android.R.color.white));
        }
        strokePaint.setStyle(Paint.Style.STROKE);
        float strokeWidth = 2F;
        // Converts 2 dp to pixels, for example 4 px on a screen with density 2.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, getResources().getDisplayMetrics());
        strokePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onSizeChanged (int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw (Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the rectangle edge, so insetting by half its width keeps it
        // fully inside the view; a 4 px stroke gives an inset of 2.
        float inset = strokePaint.getStrokeWidth() / 2F;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, strokePaint);
    }
}
