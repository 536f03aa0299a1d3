/*
 * Declares three getString lookups taking a Context, int values and optional format arguments.
 */
package o;

import android.content.Context;

public interface StringResolver {
    String getString(Context context, int i);

    String getString(Context context, int i, int i2, Object... objArr);

    String getString(Context context, int i, Object... objArr);
}
