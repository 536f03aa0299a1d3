/*
 * Builder for GutterProto that starts from GutterProto.DEFAULT_INSTANCE; its package-visible
 * constructor ignores the byte argument.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class GutterProtoBuilder extends zzdw implements zzfm {
    private GutterProtoBuilder() {
        super(GutterProto.DEFAULT_INSTANCE);
    }

    GutterProtoBuilder(byte b) {
        super(GutterProto.DEFAULT_INSTANCE);
    }
}
