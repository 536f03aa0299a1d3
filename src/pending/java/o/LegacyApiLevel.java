/*
 * Reports whether the device runs Android API level 22 or lower.
 */
package o;

import android.os.Build;

public class LegacyApiLevel implements Quirk
{
    public static boolean isLegacyApi() {
        return Build.VERSION.SDK_INT <= 22;
    }
}
