/*
 * An async task that encodes the data source's QR string into a 512-pixel QR bitmap in
 * doInBackground. onSuccess puts that same bitmap in both the small and the full-screen image
 * views and shows the QR container. onError logs the failure and hides the container.
 */
package o;

import android.graphics.Bitmap;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.prirero.android.models.DataSource;

/** Draws the data source's code as a QR image off the main thread and shows it in the scan nav's two QR views. */
final class QrCodeTask extends common.PrireRoAsyncTask {

    private final ScanViewHolder holder;
    private final DataSource dataSource;
    /**
     * Set by doInBackground, and shown by onSuccess.
     */
    private Bitmap bitmap;

    QrCodeTask(ScanViewHolder holder, DataSource dataSource) {
        this.holder = holder;
        this.dataSource = dataSource;
    }

    @Override
    public void doInBackground() throws Exception {
        bitmap = QrBitmapEncoder.encode(dataSource.getQrCode(), BarcodeFormat.QR_CODE, 512);
    }

    @Override
    public void onSuccess() {
        holder.views.qrCodeImage.setImageBitmap(bitmap);
        holder.views.qrCodeScreenImage.setImageBitmap(bitmap);
        holder.views.qrContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable e) {
        common.AppLogger.error("QrCodeTask", "Unable to draw the QR code", e);
        // Hiding the container keeps the empty image views off screen when encoding fails.
        holder.views.qrContainer.setVisibility(View.GONE);
    }
}
