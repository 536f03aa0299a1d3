/*
 * Asks for a workaround only for the primary and secondary targets, and only on one device model
 * matched by brand and model, ignoring case.
 */
package o;

import android.os.Build;

public class SamsungJ400GQuirk implements DeviceQuirk
{
    @Override
    public final boolean needsWorkaround(final QuirkTarget target) {
        return isSamsungJ400G() && (target == QuirkTarget.PRIMARY || target == QuirkTarget.SECONDARY);
    }
    
    public static boolean isSamsungJ400G() {
        // Calling equalsIgnoreCase on the constant returns false rather than throwing if a Build
        // field is null.
        return "Samsung".equalsIgnoreCase(Build.BRAND) && "SM-J400G".equalsIgnoreCase(Build.MODEL);
    }
}
