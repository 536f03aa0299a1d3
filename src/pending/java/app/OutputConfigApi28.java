/*
 * Wraps a camera2 OutputConfiguration, either built from a Surface or passed in as an object, and
 * writes the physical camera id through to it.
 */
package app;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

class OutputConfigApi28 extends OutputConfigBase {
    OutputConfigApi28(Surface surface) {
        super(new OutputConfiguration(surface));
    }

    /**
     * Accepts any object; its type is checked only when getOutputConfiguration is called.
     */
    OutputConfigApi28(Object o) {
        super(o);
    }

    static OutputConfigApi28 wrap(OutputConfiguration outputConfiguration) {
        return new OutputConfigApi28(outputConfiguration);
    }

    @Override
    public String getPhysicalCameraId() {
        return null;
    }

    @Override
    public void setPhysicalCameraId(String s) {
        ((OutputConfiguration) getOutputConfiguration()).setPhysicalCameraId(s);
    }

    @Override
    public Object getOutputConfiguration() {
        // Any other wrapped type throws IllegalArgumentException, and setPhysicalCameraId throws
        // with it. OutputConfiguration gained setPhysicalCameraId in API level 28.
        if (this.wrapped instanceof OutputConfiguration) {
            return this.wrapped;
        }
        throw new IllegalArgumentException();
    }
}
