/*
 * Message type holding an optional bounds and an optional item decoration, with the presence of
 * each recorded in a bit field. The static initializer creates the single default instance and
 * registers it with zzS. newBuilder obtains a LayoutProtoBuilder from that instance through zzF,
 * and the static setters write one field and set its bit.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class LayoutProto extends zzec<LayoutProto, LayoutProtoBuilder> implements zzfm {
    static final LayoutProto DEFAULT_INSTANCE;
    /**
     * Bit 1 marks bounds as set and bit 2 marks item decoration, so setting both leaves the value
     * 3.
     */
    int bitField;
    BoundsProto bounds;
    ItemDecorationProto itemDecoration;

    static {
        DEFAULT_INSTANCE = new LayoutProto();
        zzS(LayoutProto.class, DEFAULT_INSTANCE);
    }

    private LayoutProto() {
    }

    public static LayoutProtoBuilder newBuilder() {
        return (LayoutProtoBuilder) DEFAULT_INSTANCE.zzF();
    }

    static void setBounds(LayoutProto message, BoundsProto bounds) {
        message.bounds = bounds;
        message.bitField |= 1;
    }

    static void setItemDecoration(LayoutProto message, ItemDecorationProto itemDecoration) {
        message.itemDecoration = itemDecoration;
        message.bitField |= 2;
    }

    // Dispatches the generic message operations requested by the base class.
    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // The operation code is shifted down by one. Code 1 yields byte 1, code 3 goes to zzR with
        // the default instance, and codes 4, 5 and 6 give a new message, a new builder and the
        // shared default. Any other code returns null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objArr = new Object[]{"", "", ""};
                return zzR(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new LayoutProto();
            case 4:
                return new LayoutProtoBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
