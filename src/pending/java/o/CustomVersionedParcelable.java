/*
 * Defines a message type with two string fields, title and subtitle, both starting empty, and a
 * bit field for field presence. The static initializer creates the single default instance and
 * registers it with zzS, so getDefaultInstance returns that same object. The runtime drives the
 * class through zzg, which chooses an action from an operation code.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class CustomVersionedParcelable extends zzec implements zzfm {
    static final CustomVersionedParcelable defaultInstance;
    // Field presence bits, maintained by the message runtime
    private int bitField0;
    private byte memoizedIsInitialized;
    public String title;
    public String subtitle;
    
    static {
        // Registration happens at class load, so the default instance exists before any caller can
        // reach getDefaultInstance or zzg.
        zzS(CustomVersionedParcelable.class, defaultInstance = new CustomVersionedParcelable());
    }
    
    private CustomVersionedParcelable() {
        // 2 differs from both values zzg stores later (0 or 1), so the cached result starts out
        // unset.
        this.memoizedIsInitialized = 2;
        this.title = "";
        this.subtitle = "";
    }
    
    public static CustomVersionedParcelable getDefaultInstance() {
        return CustomVersionedParcelable.defaultInstance;
    }
    
    @Override
    public final Object zzg(final int n, final Object o, final Object o2) {
        final byte b = 1;
        final int n2 = n - 1;
        if (n2 != 0) {
            if (n2 != 2) {
                if (n2 != 3) {
                    if (n2 != 4) {
                        if (n2 == 5) {
                            return CustomVersionedParcelable.defaultInstance;
                        }
                        // A null o stores 0 and any other o stores 1. For example, zzg(2, null,
                        // null) leaves the cached byte at 0.
                        this.memoizedIsInitialized = (o == null) ? (byte) 0 : b;
                        return null;
                    }
                    else {
                        return new CustomVersionedParcelableBuilder((byte)0);
                    }
                }
                else {
                    return new CustomVersionedParcelable();
                }
            }
            else {
                return zzec.zzR(CustomVersionedParcelable.defaultInstance, "", new Object[] { "", "", "" });
            }
        }
        else {
            return this.memoizedIsInitialized;
        }
    }
}
