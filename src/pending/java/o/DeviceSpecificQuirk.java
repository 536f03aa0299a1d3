/*
 * Quirk that flags two specific brand and model pairs, matched case-insensitively against
 * Build.BRAND and Build.MODEL. It also offers a check for whether a camera config option differs
 * from a default option.
 */
package o;

import android.os.Build;

import androidx.camera.core.impl.Config;

public final class DeviceSpecificQuirk implements Quirk {
    public static boolean isNotDefault(Config.Option<?> option) {
        return option != CameraConfigOptions.defaultOption;
    }

    public static boolean isKnownBrokenDevice() {
        return ("HUAWEI".equalsIgnoreCase(Build.BRAND) && "SNE-LX1".equalsIgnoreCase(Build.MODEL)) || ("HONOR".equalsIgnoreCase(Build.BRAND) && "STK-LX1".equalsIgnoreCase(Build.MODEL));
    }
}
