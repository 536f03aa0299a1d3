/*
 * Scales and centres the drawable of an image view so that it covers the whole default display.
 * setFrame and setImageDrawable both call fitImageToScreen while alreadyRendered is false. A
 * successful fit sets that flag, and setAlreadyRendered lets callers clear it again or set it to
 * skip the fit.
 */
package o;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;

public class FitToScreenImageView extends BaseImageView {
    private boolean alreadyRendered = false;

    public FitToScreenImageView(Context context) {
        this(context, null, 0);
    }

    public FitToScreenImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitToScreenImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if (!alreadyRendered) {
            fitImageToScreen();
        }
        return super.setFrame(l, t, r, b);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (!alreadyRendered) {
            fitImageToScreen();
        }
    }

    public void setAlreadyRendered(boolean alreadyRendered) {
        this.alreadyRendered = alreadyRendered;
    }


    private void fitImageToScreen() {
        Drawable drawable = getDrawable();
        // With no drawable the flag stays false, so a later frame or drawable change tries again.
        if (drawable == null) {
            return;
        }

        Matrix matrix = new Matrix();
        int w  = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        // The larger ratio makes the image cover both axes and crops the other one: a 1000x500
        // image on a 1080x1920 screen gives max(3.84, 1.08) = 3.84.
        float scale = Math.max(((float)height)/((float)h), ((float)width)/((float)w));
        // The image centre is moved to the origin, scaled about it, then moved to the screen
        // centre.
        matrix.setTranslate(-((float)w)/2.f, -((float)h)/2.f);
        matrix.postScale(scale, scale, 0.f, 0.f);
        matrix.postTranslate(((float)width)/2.f, ((float)height)/2.f);
        setImageMatrix(matrix);
        alreadyRendered = true;
    }
}
