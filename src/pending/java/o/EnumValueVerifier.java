/*
 * One shared checker that accepts an int only when ProtoEnums.Codes.forNumber maps it to a nonzero
 * value.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

final class EnumValueVerifier implements zzeg {
    static final zzeg INSTANCE = new EnumValueVerifier();

    private EnumValueVerifier() {
    }

    @Override
    public final boolean zza(int i) {
        return ProtoEnums.Codes.forNumber(i) != 0;
    }
}
