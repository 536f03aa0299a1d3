/*
 * A zzdw subclass that also implements zzfm and seeds its superclass with
 * ScanResultProto.DEFAULT_INSTANCE.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ScanResultMessage extends zzdw implements zzfm {
    private ScanResultMessage() {
        super(ScanResultProto.DEFAULT_INSTANCE);
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    ScanResultMessage(byte b) {
        this();
    }
}
