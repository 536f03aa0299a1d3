/*
 * A click listener that asks the ScanViewHolder to toggle its camera container, then raises the
 * window brightness to full when the holder's context is an Activity.
 */
package o;

import android.view.View;
import android.view.WindowManager;

/** A tap on the small QR code shows it full screen, in place of the camera, at full brightness. */
final class QrCodeClickListener implements View.OnClickListener {

    private final ScanViewHolder holder;

    QrCodeClickListener(ScanViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.toggleCameraContainer();
        // Only an Activity has a window to adjust; with any other context the brightness is left
        // as it is. The attributes are changed and then set back on the window, because editing
        // the returned object alone does not apply the change.
        WindowManager.LayoutParams params = holder.context instanceof android.app.Activity
                ? ((android.app.Activity) holder.context).getWindow().getAttributes() : null;
        if (params != null) {
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
            ((android.app.Activity) holder.context).getWindow().setAttributes(params);
        }
    }
}
