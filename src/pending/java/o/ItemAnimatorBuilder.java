/*
 * Builds an ItemAnimatorMessage. withChildPosition builds the given ChildPositionBuilder with zzj
 * and stores the result in the message held in zza, returning this so calls can chain.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ItemAnimatorBuilder extends zzdw implements zzfm {
    private ItemAnimatorBuilder() {
        super(ItemAnimatorMessage.DEFAULT_INSTANCE);
    }

    public final ItemAnimatorBuilder withChildPosition(ChildPositionBuilder itemAnimatorBuilder) {
        // When zzb is set, zzo runs and the flag is cleared before the write.
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        ItemAnimatorMessage.access$5100((ItemAnimatorMessage) this.zza, (ChildPositionMessage) itemAnimatorBuilder.zzj());
        return this;
    }

    /**
     * The byte argument is ignored; this delegates to the private constructor.
     */
    ItemAnimatorBuilder(byte b) {
        this();
    }
}
