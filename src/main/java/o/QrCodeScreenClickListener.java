/*
 * A click listener that asks the ScanViewHolder to show the camera and hide the QR code, then
 * hands window brightness back to the system when the holder's context is an Activity.
 */
package o;

import android.view.View;
import android.view.WindowManager;

/** A tap on the full-screen QR code brings the camera back and the screen to its own brightness. */
final class QrCodeScreenClickListener implements View.OnClickListener {

    private final ScanViewHolder holder;

    QrCodeScreenClickListener(ScanViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.showCameraHideQr();
        WindowManager.LayoutParams params = holder.context instanceof android.app.Activity
                ? ((android.app.Activity) holder.context).getWindow().getAttributes() : null;
        if (params != null) {
            // BRIGHTNESS_OVERRIDE_NONE drops the full-brightness override that QrCodeClickListener
            // set, so the user's own brightness setting applies again.
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            ((android.app.Activity) holder.context).getWindow().setAttributes(params);
        }
    }
}
