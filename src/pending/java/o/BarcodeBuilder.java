/*
 * Builder whose two constructors both hand the BarcodeMessage default instance to the zzdw
 * superclass constructor, whatever the byte argument is.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeBuilder extends zzdw implements zzfm {
    private BarcodeBuilder() {
        super(BarcodeMessage.defaultInstance);
    }

    BarcodeBuilder(byte b) {
        super(BarcodeMessage.defaultInstance);
    }
}
