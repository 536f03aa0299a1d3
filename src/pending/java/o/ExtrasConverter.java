/*
 * Converts a ResultData value to its extras on API 16 and newer, and to Boolean.FALSE otherwise.
 */
package o;

import android.os.Build;

public final class ExtrasConverter implements Converter {
    @Override // o.Converter
    public final Object convert(Object v) {
        ResultData data = (ResultData) v;
        if (Build.VERSION.SDK_INT >= 16) {
            return data.getExtras();
        }
        return Boolean.FALSE;
    }
}
