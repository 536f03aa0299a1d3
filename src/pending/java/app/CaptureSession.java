/*
 * Opens camera2 capture sessions on a CameraDevice and delivers their callbacks through a Handler.
 * create wraps the handler in HandlerParams, and createCaptureSession later casts implParams back
 * to that type to recover it. After validation, the session kind is chosen in order: reprocessable
 * when an input configuration exists, constrained high speed for session type 1, and a base
 * session otherwise.
 */
package app;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.InputConfiguration;
import android.os.Handler;
import android.view.Surface;

import java.util.List;

class CaptureSession extends CameraDeviceWrapper {
    CaptureSession(CameraDevice cameraDevice, Object obj) {
        super(cameraDevice, obj);
    }

    static CaptureSession create(CameraDevice cameraDevice, Handler handler) {
        return new CaptureSession(cameraDevice, new CameraDeviceWrapper.HandlerParams(handler));
    }

    @Override
    public void createCaptureSession(SessionConfig sessionConfig) throws androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat {
        // Validation runs before any session is requested, so a rejected configuration never
        // reaches the device.
        validateConfiguration(this.cameraDevice, sessionConfig);
        // The caller's state callback is wrapped so it runs on the executor given in the session
        // config.
        SessionCallbacks.ExecutorStateCallback stateCallback = new SessionCallbacks.ExecutorStateCallback(sessionConfig.getExecutor(), sessionConfig.getStateCallback());
        List<Surface> surfaces = getSurfaceList(sessionConfig.getOutputConfigurations());
        // This cast relies on implParams being a HandlerParams, which is what create supplies.
        Handler handler = ((CameraDeviceWrapper.HandlerParams) this.implParams).handler;
        InputConfigHolder inputConfig = sessionConfig.getInputConfiguration();
        try {
            if (inputConfig != null) {
                this.cameraDevice.createReprocessableCaptureSession((InputConfiguration) inputConfig.unwrap(), surfaces, stateCallback, handler);
            } else if (sessionConfig.getSessionType() == 1) {
                // session type 1 is the high speed session
                this.cameraDevice.createConstrainedHighSpeedCaptureSession(surfaces, stateCallback, handler);
            } else {
                createBaseCaptureSession(this.cameraDevice, surfaces, stateCallback, handler);
            }
        } catch (CameraAccessException e) {
            // Camera access failures from all three branches leave as CameraAccessExceptionCompat,
            // the only checked type this method declares.
            throw androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }
}
