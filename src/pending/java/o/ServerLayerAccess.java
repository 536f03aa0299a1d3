/*
 * Owns one hd built from a session and a native server layer, and passes key lookups to it under
 * this object's lock.
 */
package o;

import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer;
import com.pspdfkit.internal.hd;

public final class ServerLayerAccess {
    public final hd loader;

    ServerLayerAccess(DocumentSession session, NativeServerDocumentLayer nativeServerDocumentLayer) {
        this.loader = new hd(this, session, nativeServerDocumentLayer);
    }

    public final PendingResult<Variant> getCallback(String key) {
        PendingResult<Variant> result;
        // Locking on this lets only one thread call the loader at a time.
        synchronized (this) {
            result = this.loader.a(key);
        }
        return result;
    }
}
