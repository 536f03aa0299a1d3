package o;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/**
 * The scan nav's camera preview (the platform Camera API): opens the back camera, picks the preview size closest to
 * its container and shows the frames; a one-shot callback hands the next frame to the scanner.
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private Camera camera;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void openCamera(int cameraId) {
        this.cameraId = cameraId;
        camera = Camera.open(cameraId);
    }

    /** Chooses the supported preview size closest to width x height; null when no camera is open. */
    public Camera.Size configurePreview(int width, int height) {
        if (camera == null) return null;
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) return null;
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            if (Math.abs(size.width - width) + Math.abs(size.height - height)
                    < Math.abs(best.width - width) + Math.abs(best.height - height)) {
                best = size;
            }
        }
        parameters.setPreviewSize(best.width, best.height);
        camera.setParameters(parameters);
        return best;
    }

    public void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
        if (camera != null) camera.setOneShotPreviewCallback(callback);
    }

    public void release() {
        if (camera == null) return;
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) return;
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (java.io.IOException e) {
            common.AppLogger.error("CameraPreview", "Unable to start the preview", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) camera.stopPreview();
    }
}
