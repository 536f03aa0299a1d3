/*
 * Message type with left and right padding ints, whose presence is tracked in bitField, and two
 * repeated float lists for top and bottom values. The static initializer creates and registers the
 * single default instance, and newBuilder derives a PaddingProtoBuilder from it. The package-level
 * static methods change a given message, and PaddingProtoBuilder calls them for each of its
 * setters.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class PaddingProto extends zzec implements zzfm {
    static final PaddingProto DEFAULT_INSTANCE;
    /**
     * Bit 1 is set by setLeftPadding and bit 2 by setRightPadding, so setting both yields 3; the
     * float lists have no bit.
     */
    int bitField;
    zzeh bottomValues = zzL();
    private int endOffset;
    int leftPadding;
    int rightPadding;
    private int startOffset;
    zzeh topValues = zzL();

    static {
        DEFAULT_INSTANCE = new PaddingProto();
        zzS(PaddingProto.class, DEFAULT_INSTANCE);
    }

    private PaddingProto() {
    }

    /**
     * When zzc() on the current list returns false, the field is first replaced by zzec.zzM of
     * that list. The float is then appended with zzg to whatever list the field holds afterwards.
     * addTopValue follows the same steps for topValues.
     */
    static void addBottomValue(PaddingProto message, float f) {
        zzeh values = message.bottomValues;
        if (!values.zzc()) {
            message.bottomValues = zzec.zzM(values);
        }
        message.bottomValues.zzg(f);
    }

    public static PaddingProtoBuilder newBuilder() {
        return (PaddingProtoBuilder) DEFAULT_INSTANCE.zzF();
    }

    static void addTopValue(PaddingProto message, float f) {
        zzeh values = message.topValues;
        if (!values.zzc()) {
            message.topValues = zzec.zzM(values);
        }
        message.topValues.zzg(f);
    }

    // Dispatches the generic message operations requested by the base class.
    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Dispatch matches LayoutProto's: code 1 gives byte 1, code 3 goes to zzR, codes 4 to 6
        // give a new message, a new builder and the default, and all other codes give null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objArr = new Object[]{"", "", "", "", "", "", ""};
                return zzR(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new PaddingProto();
            case 4:
                return new PaddingProtoBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static void setLeftPadding(PaddingProto message, int leftPadding) {
        message.bitField |= 1;
        message.leftPadding = leftPadding;
    }

    static void setRightPadding(PaddingProto message, int rightPadding) {
        message.bitField |= 2;
        message.rightPadding = rightPadding;
    }
}
