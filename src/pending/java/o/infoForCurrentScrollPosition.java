/*
 * Defines a message type with one shared default instance, which the static block registers with
 * the base class and write() returns. The base class drives it through zzg, which maps an integer
 * operation code to one of these: the cached initialization flag, a schema built from the default
 * instance, a new empty message, a new isDecorView builder, or the default instance. The strings
 * start as empty text and the four lists start from zzO().
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcd;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class infoForCurrentScrollPosition extends zzec implements zzfm {
    static final infoForCurrentScrollPosition DEFAULT_INSTANCE = new infoForCurrentScrollPosition();
    private int bitField0;
    public zzcd config;
    /**
     * Starts at 2, which is neither 0 nor 1, until the default branch of zzg stores one of those
     * values.
     */
    private byte memoizedIsInitialized = 2;
    public String label_ = "";
    public String description_ = "";
    public zzek formatsList_ = zzO();
    public zzek typesList_ = zzO();
    public zzek extrasList_ = zzO();
    public zzek optionsList_ = zzO();
    private String extra_ = "";

    static
    {
        zzS(infoForCurrentScrollPosition.class, DEFAULT_INSTANCE);
    }

    private infoForCurrentScrollPosition() {
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Codes are shifted down by one. So i of 1 reads the flag, 3 builds the schema, 4 creates
        // a new message and 6 returns the default instance.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(memoizedIsInitialized);
            case 2:
                // The class objects in this array are passed to zzR together with the default
                // instance to describe the message's fields.
                Object[] objArr = {"", "", "", "", "", zzci.class, "", requestParentDisallowInterceptTouchEvent.class, "", "", zzcb.class, ""};
                return zzR(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new infoForCurrentScrollPosition();
            case 4:
                return new isDecorView((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Records the initialization state; nothing is returned.
                memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public static infoForCurrentScrollPosition write() {
        return DEFAULT_INSTANCE;
    }
}
