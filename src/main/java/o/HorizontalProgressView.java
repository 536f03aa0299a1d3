/*
 * A horizontal bar that shows progress by sizing a child fill view to a share of its own width.
 * The constructor builds the fill view, reads background, min, max and starting progress from the
 * XML attributes, and posts a runnable that matches the fill's height to the bar once it is laid
 * out. setProgress clamps the value to min..max and sets the fill width. Until the bar has a
 * width, the value is kept in pendingProgress and applied again from onDraw.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.prirero.android.helpers.CouchTyper;

public class HorizontalProgressView extends RelativeLayout {
    private int max = 100;
    private int min = 0;
    /**
     * Holds -1 when no value is waiting. Otherwise it holds a value given to setProgress before
     * the bar had a width.
     */
    private int pendingProgress;
    View fillView;

    public HorizontalProgressView(Context context, AttributeSet attributes) {
        super(context, attributes);
        int color = Color.parseColor("#1E88E5");
        this.pendingProgress = -1;
        this.fillView = new View(getContext());
        // Starts at 1x1 pixel. setProgress and the posted runnable give it its real width and
        // height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(1, 1);
        this.fillView.setLayoutParams(layoutParams);
        this.fillView.setBackgroundResource(com.bayer.ph.bayerspotme.R.drawable.background_progress);
        addView(this.fillView);
        // The background comes from a resource reference first, then an inline color, then the
        // default blue. An inline color equal to -1 (opaque white, 0xFFFFFFFF) reads the same as a
        // missing attribute and falls through to the next step.
        int backgroundResource = attributes.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
        if (backgroundResource != -1) {
            setBackgroundColor(getResources().getColor(backgroundResource));
        } else {
            int backgroundColor = attributes.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background", -1);
            if (backgroundColor != -1) {
                setBackgroundColor(backgroundColor);
            } else {
                setBackgroundColor(color);
            }
        }
        this.min = attributes.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "min", 0);
        this.max = attributes.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "max", 100);
        setMinimumHeight(CouchTyper.toInteger(DeviceUtils.dpToPx(3.0f)).intValue());
        // Runs after the current layout pass, when getHeight returns the measured height rather
        // than 0.
        post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) HorizontalProgressView.this.fillView.getLayoutParams();
                layoutParams.height = HorizontalProgressView.this.getHeight();
                HorizontalProgressView.this.fillView.setLayoutParams(layoutParams);
            }
        });
        // The width is still 0 inside the constructor, so this value is only stored in
        // pendingProgress and applied on the first draw.
        setProgress(attributes.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "progress", this.min));
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Applies a value that setProgress parked while the bar had no width.
        int i = this.pendingProgress;
        if (i != -1) {
            setProgress(i);
        }
    }

    /**
     * The new bound changes nothing on screen until the next setProgress call.
     */
    public void setMax(int i) {
        this.max = i;
    }

    public void setMin(int i) {
        this.min = i;
    }

    public void setProgress(int i) {
        // Not laid out yet: keep the value and apply it in onDraw
        if (getWidth() == 0) {
            this.pendingProgress = i;
            return;
        }
        int i2 = this.max;
        if (i > i2) {
            i = i2;
        }
        int i3 = this.min;
        if (i < i3) {
            i = i3;
        }
        // Example: with a width of 300, min 0, max 100 and progress 25, the fill is 300 * 0.25 =
        // 75 px; the cast truncates any fraction. If min equals max, 0.0 / 0.0 is NaN and the cast
        // yields 0, so the fill is empty.
        int width = (int) (((double) getWidth()) * (((double) (i - i3)) / ((double) (i2 - i3))));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.fillView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = getHeight();
        this.fillView.setLayoutParams(layoutParams);
        // Clearing the value stops onDraw from applying it again on later draws.
        this.pendingProgress = -1;
    }

    @Override // android.view.View
    public void setBackgroundColor(int i) {
        super.setBackgroundColor(i);
    }

    /**
     * The fill background must be a LayerDrawable whose shape_background layer is a
     * GradientDrawable, or the casts throw ClassCastException.
     */
    public void setProgressColor(int i) {
        ((GradientDrawable) ((LayerDrawable) this.fillView.getBackground()).findDrawableByLayerId(com.bayer.ph.bayerspotme.R.id.shape_background)).setColor(i);
    }
}
