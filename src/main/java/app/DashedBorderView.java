/*
 * Draws a white dashed square outline whose side equals the canvas height. The dash pattern is
 * computed once, on the first draw, from that height. Sending any message to the public handler
 * resets the paint to white and redraws the view. The recorded height lives in a static field, so
 * every instance draws with the most recently recorded value.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import o.DeviceUtils;

public class DashedBorderView extends View {
    /**
     * Shared by all instances: each view records it on its own first draw, and every view sizes
     * its square from whatever value was stored last.
     */
    private static int lastHeight;
    public Handler handler;
    private boolean initialized;
    public Paint paint;

    public DashedBorderView(Context context) {
        super(context);
        initPaint();
    }

    public DashedBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DashedBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(DeviceUtils.dpToPx(5.0f));
        this.paint.setColor(Color.WHITE);
        final DashedBorderView view = this;
        // The no-argument Handler binds to the looper of the thread that constructs the view.
        // Messages therefore run there, which must be the UI thread for invalidate() to be valid.
        this.handler = new Handler() {
            @Override
            public final void handleMessage(Message message) {
                if (view.paint != null) {
                    view.paint.setColor(Color.WHITE);
                }
                view.invalidate();
            }
        };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clears the canvas to fully transparent before each frame, so earlier strokes do not
        // accumulate.
        canvas.drawColor(0);
        if (!this.initialized) {
            lastHeight = canvas.getHeight();
            // Integer division sets the dash lengths: quarter q = h/4, then gaps of h - 2q and
            // dashes of 2q. For h = 100 the pattern is 25,50,50,50,50,50,50,50. For h = 101 it is
            // 25,51,50,51,50,51,50,51.
            this.paint.setPathEffect(new DashPathEffect(new float[]{(float) (lastHeight / 4), (float) (lastHeight - ((lastHeight / 4) * 2)), (float) ((lastHeight / 4) * 2), (float) (lastHeight - ((lastHeight / 4) * 2)), (float) ((lastHeight / 4) * 2), (float) (lastHeight - ((lastHeight / 4) * 2)), (float) ((lastHeight / 4) * 2), (float) (lastHeight - ((lastHeight / 4) * 2))}, 0.0f));
            this.initialized = true;
        }
        canvas.drawRect(0.0f, 0.0f, (float) lastHeight, (float) lastHeight, this.paint);
    }
}
