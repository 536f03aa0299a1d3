/*
 * Builder over PageMessage.DEFAULT_INSTANCE; setItem calls zzo and clears zzb when zzb is set,
 * then sets item i on zza and returns itself for chaining.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class PageBuilder extends zzdw implements zzfm {
    private PageBuilder() {
        super(PageMessage.DEFAULT_INSTANCE);
    }

    public final PageBuilder setItem(int i, PageItem item) {
        if (zzb) {
            zzo();
            zzb = false;
        }
        ((PageMessage) zza).setItem(i, item);
        return this;
    }

    PageBuilder(byte b) {
        super(PageMessage.DEFAULT_INSTANCE);
    }
}
