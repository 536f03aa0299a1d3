/*
 * Typed builder for PathDataProto that starts from its DEFAULT_INSTANCE; its package-visible
 * constructor ignores the byte argument.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class PathDataProtoBuilder extends zzdw<PathDataProto, PathDataProtoBuilder> implements zzfm {
    private PathDataProtoBuilder() {
        super(PathDataProto.DEFAULT_INSTANCE);
    }

    PathDataProtoBuilder(byte b) {
        super(PathDataProto.DEFAULT_INSTANCE);
    }
}
