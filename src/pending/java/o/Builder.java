/*
 * Builder for ProtoMessage that starts from the shared default instance; the byte constructor
 * forwards to the private one.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class Builder extends zzdw implements zzfm {
    private Builder() {
        super(ProtoMessage.defaultInstance);
    }

    Builder(byte b) {
        this();
    }
}
