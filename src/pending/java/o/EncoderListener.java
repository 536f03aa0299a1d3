/*
 * Callback interface for encoder events: data change, error, reset and update. NOOP is a shared
 * instance whose four methods do nothing, for use where a listener is required but the events can
 * be ignored.
 */
package o;

public interface EncoderListener {
    public static final EncoderListener NOOP = new EncoderListener() {
        @Override
        public final void onError(androidx.camera.video.internal.encoder.EncodeException encodeException) {
        }

        @Override
        public final void onChange(EncodedData encodedData) {
        }

        @Override
        public final void onReset() {
        }

        @Override
        public final void onUpdate(MapUtilsKt mapUtilsKt) {
        }
    };

    void onChange(EncodedData encodedData);

    void onError(androidx.camera.video.internal.encoder.EncodeException encodeException);

    void onReset();

    void onUpdate(MapUtilsKt mapUtilsKt);
}
