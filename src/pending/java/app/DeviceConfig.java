/*
 * Matches only the AFFECTED device case. Separately, it checks whether the build's brand and model
 * equal one of two fixed pairs, ignoring case.
 */
package app;

import android.os.Build;

public class DeviceConfig implements DeviceQuirk {
    @Override // app.DeviceQuirk
    public final boolean appliesTo(DeviceCase deviceCase) {
        return deviceCase == DeviceCase.AFFECTED;
    }

    public static boolean isAffectedHuaweiModel() {
        return ("Huawei".equalsIgnoreCase(Build.BRAND) && "HMA-L29".equalsIgnoreCase(Build.MODEL)) || ("Huawei".equalsIgnoreCase(Build.BRAND) && "LYA-AL00".equalsIgnoreCase(Build.MODEL));
    }
}
