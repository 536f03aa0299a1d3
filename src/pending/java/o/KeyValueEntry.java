/*
 * Protocol-buffer-style message with a count and three string fields. A static block registers one
 * shared default instance with the base class, so that instance exists before the class is used
 * anywhere.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class KeyValueEntry extends zzec implements zzfm {
    static final KeyValueEntry DEFAULT_INSTANCE;
    private int flags;
    public int count;
    public String label = "";
    public String key = "";
    public String value = "";

    // Message method dispatch: initialization flag, schema info, new instance, builder, default instance
    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Subtracting one maps the selector: 1 returns the flag, 3 the schema info, 4 a new entry,
        // 5 a builder, 6 the default instance, and any other value null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 == 3) {
                    return new KeyValueEntry();
                }
                if (i2 == 4) {
                    return new KeyValueEntryBuilder((byte) 0);
                }
                if (i2 != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
            Object[] objArr = {"", "", EntryTypeVerifier.INSTANCE, "", "", ""};
            return zzR(DEFAULT_INSTANCE, "", objArr);
        }
        return (byte) 1;
    }

    static {
        KeyValueEntry instance = new KeyValueEntry();
        DEFAULT_INSTANCE = instance;
        // Registers the default instance against this class with the base type.
        zzec.zzS(KeyValueEntry.class, instance);
    }

    private KeyValueEntry() {
    }

    public static KeyValueEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
