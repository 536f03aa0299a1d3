/*
 * Creates a GmsLogger tagged ModelFileHelper once, when the class is initialized, and keeps no
 * reference to it.
 */
package o;

import com.google.android.gms.common.internal.GmsLogger;

public class ModelFileHelper
{
    static {
        new GmsLogger("ModelFileHelper", "");
    }
}
