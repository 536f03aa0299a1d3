/*
 * Declares a video encoder's lifecycle: begin, halt, halt with a long argument, finish, surface
 * creation and destruction callbacks, and delivering an EncoderState on an Executor. Nested
 * interfaces describe an input that provides EncoderBuffer objects, and a Surface input that
 * reports surfaces to a listener.
 */
package o;

import android.view.Surface;

import androidx.camera.video.internal.BufferProvider;

import java.util.concurrent.Executor;

public interface VideoEncoder {

    public interface Callback {
    }

    void begin();

    void haltAt(long j);

    void halt();

    void finish();

    Callback getCustomOrientation();

    void onSurfaceCreated();

    void onSurfaceDestroyed();

    void setState(EncoderState encoderState, Executor executor);

    /**
     * Input that provides EncoderBuffer objects through the BufferProvider contract.
     */
    public interface Encoder extends Callback, BufferProvider<EncoderBuffer> {
    }

    public interface SurfaceProvider extends Callback {

        public interface SurfaceListener {
            void onSurfaceAvailable(Surface surface);
        }

        void setSurfaceListener(Executor executor, SurfaceListener surfaceListener);
    }
}
