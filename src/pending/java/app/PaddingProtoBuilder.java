/*
 * Builder that changes the PaddingProto held in zza by handing each setter to PaddingProto's
 * static methods, returning itself so calls can be chained.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class PaddingProtoBuilder extends zzdw implements zzfm {
    private PaddingProtoBuilder() {
        super(PaddingProto.DEFAULT_INSTANCE);
    }

    public final PaddingProtoBuilder addBottomValue(float f) {
        // When zzb is set, zzo() runs first and zzb is cleared, so this step runs once until zzb
        // is set again. Every setter repeats this guard before it touches zza.
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        PaddingProto.addBottomValue((PaddingProto) this.zza, f);
        return this;
    }

    public final PaddingProtoBuilder addTopValue(float f) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        PaddingProto.addTopValue((PaddingProto) this.zza, f);
        return this;
    }

    public final PaddingProtoBuilder setRightPadding(int i) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        PaddingProto.setRightPadding((PaddingProto) this.zza, i);
        return this;
    }

    public final PaddingProtoBuilder setLeftPadding(int i) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        PaddingProto.setLeftPadding((PaddingProto) this.zza, i);
        return this;
    }

    /**
     * The byte argument is ignored; PaddingProto.zzg calls this package-visible constructor for
     * code 5.
     */
    PaddingProtoBuilder(byte b) {
        super(PaddingProto.DEFAULT_INSTANCE);
    }
}
