package o;

import android.os.Build;

import java.util.Arrays;
import java.util.List;

public class UnsupportedDeviceCheck implements DeviceCheck {
    private static final List<String> UNSUPPORTED_MODELS = Arrays.asList(new String[]{"SM-N9208", "SM-G920V"});

    // True on API level 22 or lower and on the listed device models.
    public static boolean isUnsupportedDevice() {
        // The model is upper-cased so that a lower-case model name still matches the list.
        return Build.VERSION.SDK_INT <= 22 || UNSUPPORTED_MODELS.contains(Build.MODEL.toUpperCase());
    }
}
