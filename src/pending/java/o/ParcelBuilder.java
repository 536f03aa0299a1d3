/*
 * Builds a Parcel message through chained setters for an int and a byte value, starting from
 * Parcel.DEFAULT_INSTANCE. Each setter runs the same guard first: when zzb is set it calls zzo and
 * clears zzb, then it writes into the message held in zza and returns this builder for chaining.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ParcelBuilder extends zzdw implements zzfm {
    private ParcelBuilder() {
        super(Parcel.DEFAULT_INSTANCE);
    }

    public final ParcelBuilder writeInt(int i) {
        // copy the message before the first change after it was built
        if (zzb) {
            zzo();
            zzb = false;
        }
        Parcel.setIntValue((Parcel) this.zza, i);
        return this;
    }

    public final ParcelBuilder writeByte(int i) {
        // The same guard as in writeInt, so either setter can be the first change after building.
        if (zzb) {
            zzo();
            zzb = false;
        }
        Parcel.setByteValue((Parcel) this.zza, i);
        return this;
    }

    ParcelBuilder(byte b) {
        super(Parcel.DEFAULT_INSTANCE);
    }
}
