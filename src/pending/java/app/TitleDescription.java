/*
 * Holds a title and a description string, both empty by default. At class load it creates one
 * shared default instance and registers it with zzec.zzS. zzg answers numbered requests from zzec
 * with that default instance, new objects, or the memoized byte.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class TitleDescription extends zzec implements zzfm {
    static final TitleDescription defaultInstance;
    private int flags;
    /**
     * Starts at 2. zzg overwrites it with 0 or 1 when a request number outside the handled ones
     * arrives, and returns it for request 1.
     */
    private byte memoizedIsInitialized = 2;
    public String title = "";
    public String description = "";

    static {
        TitleDescription titleDescription = new TitleDescription();
        defaultInstance = titleDescription;
        zzec.zzS(TitleDescription.class, titleDescription);
    }

    private TitleDescription() {
    }

    public static TitleDescription getDefaultInstance() {
        return defaultInstance;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec
    public final Object zzg(int method, Object argument, Object extra) {
        // Requests 1, 3, 4, 5 and 6 map to index 0, 2, 3, 4 and 5. Any other number falls into the
        // branch that records whether argument is non-null.
        int index = method - 1;
        if (index != 0) {
            if (index == 2) {
                Object[] objects = {"", "", ""};
                return zzR(defaultInstance, "", objects);
            } else if (index == 3) {
                return new TitleDescription();
            } else {
                if (index == 4) {
                    return new TitleDescriptionBuilder((byte) 0);
                }
                if (index != 5) {
                    this.memoizedIsInitialized = argument == null ? (byte) 0 : (byte) 1;
                    return null;
                }
                return defaultInstance;
            }
        } else {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
    }
}
