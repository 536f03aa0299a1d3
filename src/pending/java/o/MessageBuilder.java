/*
 * A builder tied to ProtoMessage's default instance; the byte constructor ignores its argument and
 * delegates to the private one.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class MessageBuilder extends zzdw implements zzfm {
    private MessageBuilder() {
        super(ProtoMessage.defaultInstance);
    }

    MessageBuilder(byte b) {
        this();
    }
}
