/*
 * Derives action-bar sizing from the wrapped context: how many action buttons fit the current
 * screen, the bar height, and whether the app targets an SDK below 14. The SDK check gets an
 * ApplicationInfo by reflectively invoking a no-argument method on the context, with the class and
 * method names rebuilt by decode from the static byte table. Instances hold one Context and are
 * made through create.
 */
package o;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;

public final class ActionBarMetrics {
    public static final int SEED = 179;
    public static ActionBarMetrics create(Context context) {
        return new ActionBarMetrics(context);
    }

    public Context context;

    private ActionBarMetrics(Context context) {
        this.context = context;
    }

    /**
     * Returns 5 for wide screens, then 4, 3 or 2 as the dp size shrinks.
     */
    public final int getMaxButtonCount() {
        Configuration configuration = context.getResources().getConfiguration();
        int screenWidthDp = configuration.screenWidthDp;
        int screenHeightDp = configuration.screenHeightDp;
        // Any smallest width or width above 600 dp skips to 5, as do large landscape or portrait
        // sizes such as 1000x800 or 800x1000. For example, 400x700 dp with smallest width 400
        // passes this test.
        if (configuration.smallestScreenWidthDp <= 600 && screenWidthDp <= 600 && ((screenWidthDp <= 960 || screenHeightDp <= 720) && (screenWidthDp <= 720 || screenHeightDp <= 960))) {
            // Widths of 500 dp or more give 4, so 550x800 returns 4.
            if (screenWidthDp < 500 && ((screenWidthDp <= 640 || screenHeightDp <= 480) && (screenWidthDp <= 480 || screenHeightDp <= 640))) {
                // Of narrow screens, 400 dp wide returns 3 and 320 dp returns 2.
                if (screenWidthDp >= 360) {
                    return 3;
                }
                return 2;
            }
            return 4;
        }
        return 5;
    }

    public final int getBarHeight() {
        // Reads the bar size from the theme, using 0 when the attribute is missing.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, ResultReceiver.Styleable.BAR_ATTRS, 2130968584, 0);
        int layoutDimension = obtainStyledAttributes.getLayoutDimension(ResultReceiver.Styleable.BAR_SIZE, 0);
        Resources resources = context.getResources();
        // When this boolean resource is false, the themed height is capped at a dimension
        // resource.
        if (!context.getResources().getBoolean(2131034112)) {
            layoutDimension = Math.min(layoutDimension, resources.getDimensionPixelSize(2131165193));
        }
        // The TypedArray is recycled only after its last read and must not be used after this
        // call.
        obtainStyledAttributes.recycle();
        return layoutDimension;
    }

    public final boolean targetsLegacySdk() {
        // Stays true unless the target SDK is 14 or higher.
        boolean legacy = true;
        try {
            Context context = this.context;
            try {
                // Class and method names are decoded from the table and looked up reflectively
                byte b = (byte) encoded[41];
                byte b1 = (byte) encoded[41];
                Object[] classNameHolder = new Object[1];
                decode(b, (byte) (b + 1), b1, classNameHolder);
                byte b2 = (byte) (SEED & 5);
                byte b3 = (byte) encoded[41];
                Object[] methodNameHolder = new Object[1];
                decode(b2, b3, (byte) (b3 + 1), methodNameHolder);
                if (((ApplicationInfo) Class.forName((String) classNameHolder[0]).getMethod((String) methodNameHolder[0], (Class[]) null).invoke(context, (Object[]) null)).targetSdkVersion >= 14) {
                    legacy = false;
                }
                return legacy;
            } catch (Throwable e) {
                // Exceptions from the reflective invoke arrive wrapped, so the cause is rethrown
                // when present and the original throwable otherwise.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // Passes any throwable, checked ones included, through unchanged without declaring it.
            throw rethrow$(thrown);
        }
    }

    // Rebuilds a string from the encoded table by summing byte deltas
    private static void decode(byte base, int offset, short lengthCode, Object[] out) {
        // The string length is 23 - lengthCode * 5, so lengthCode 3 gives 8 bytes, and reading
        // starts at table index 26 - offset * 22. The first byte is base * 6 + 97, and each later
        // byte is the previous one plus the next table value minus 8.
        int position = 26 - offset * 22;
        int current = base * 6 + 97;
        byte[] data = encoded;
        int length = 23 - lengthCode * 5;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            int start = last + position;
            position++;
            current = start - 8;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) current;
            if (index == last) {
                // The high-byte constructor with 0 maps each byte to the char of the same unsigned
                // value.
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = data[position];
            index++;
            position++;
            current = current + delta - 8;
        }
    }

    private static byte[] encoded = {113, -115, 23, 32, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4, 6, 23, -43, 55, 8, 4, 5, 2, 6, 27, -3, 14, 7, -29, 45, 0, 17};

    /**
     * Because of erasure the cast to T is unchecked and the throwable is rethrown as is. The
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
