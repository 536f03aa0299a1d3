/*
 * A message type holding two doubles and a bit field, with one shared default instance built and
 * registered when the class loads. The dispatch method maps operation codes to the cached flag,
 * message info, a new instance, a builder or the default instance.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class PagerAdapter extends zzec implements zzfm {
    static final PagerAdapter defaultInstance;
    private int bitField;
    public double offsetX;
    public double offsetY;
    /**
     * Starts at 2. The default dispatch branch overwrites it with 0 when x1 is null and with 1
     * otherwise.
     */
    private byte memoizedIsInitialized = 2;

    private PagerAdapter() {
    }


    // Protobuf-lite method dispatch; the code selects which message operation to perform.
    @Override
    public final Object zzg(int x0, Object x1, Object x2) {
        // Codes are shifted down by one, so code 1 reaches case 0, and codes 3 to 6 reach cases 2
        // to 5. Any other code, such as 2, falls to the default branch.
        switch (x0 - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] newMessageInfo = new Object[]{
                        "",
                        "",
                        ""
                };
                return zzec.zzR(defaultInstance, "", newMessageInfo);
            case 3:
                return new PagerAdapter();
            case 4:
                return new PagerAdapterBuilder((byte) 0);
            case 5:
                return defaultInstance;
            default:
                if (x1 == null) {
                    memoizedIsInitialized = (byte) 0;
                } else {
                    memoizedIsInitialized = (byte) 1;
                }
                return null;
        }
    }


    public static PagerAdapter getDefaultInstance() {
        return defaultInstance;
    }

    static {
        // The instance is created before zzS so that the registration call receives a non-null
        // object.
        defaultInstance = new PagerAdapter();
        zzec.zzS(PagerAdapter.class, defaultInstance);
    }
}
