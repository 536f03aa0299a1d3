/*
 * Holds two pieces: a Runnable that, when run, adds a callback to a registry's callback store and
 * records the executor it was given, and a composite camera2 capture callback that forwards each
 * capture event to a list of delegates. The composite filters out NoOpCaptureCallback instances at
 * construction, so empty handlers are never invoked per event. Delegates are called in list order
 * on whatever thread camera2 invokes the composite.
 */
package app;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class RegisterCallbackTask implements Runnable {
    /**
     * Fields are public and mutable; the no-argument constructor leaves registry null, so one must
     * be assigned before run.
     */
    public CallbackRegistry registry;
    public RegistryCallback callback = null;
    public Executor executor = null;

    public RegisterCallbackTask(CallbackRegistry registry, Executor executor, RegistryCallback callback) {
        this.registry = registry;
        this.executor = executor;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CallbackRegistry registry = this.registry;
        Executor executor = this.executor;
        RegistryCallback callback = this.callback;
        // Adds the callback and records its executor keyed by it, reading the store from the
        // registry at run time rather than at construction.
        CallbackRegistry.CallbackStore store = registry.callbackStore;
        store.callbacks.add(callback);
        store.executors.put(callback, executor);
    }

    public RegisterCallbackTask() {
    }

    /**
     * Fan-out capture callback whose delegate list is fixed at construction, copied from the given
     * list minus NoOpCaptureCallback entries, so later changes to that list do not reach it. For
     * example, [A, no-op, B] gives delegates [A, B].
     */
    public static final class CompositeCaptureCallback extends CameraCaptureSession.CaptureCallback {
        private final List<CameraCaptureSession.CaptureCallback> callbacks = new ArrayList<>();

        /**
         * A null list throws on iteration; null entries are kept, since instanceof is false for
         * null, and would fail on first dispatch.
         */
        public CompositeCaptureCallback(List<CameraCaptureSession.CaptureCallback> list) {
            for (CameraCaptureSession.CaptureCallback captureCallback : list) {
                if (!(captureCallback instanceof NoOpCaptureCallback)) {
                    this.callbacks.add(captureCallback);
                }
            }
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureBufferLost(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, Surface surface, long j) {
            for (CameraCaptureSession.CaptureCallback captureCallback : this.callbacks) {
                CaptureCallbackCompat.Dispatcher.onCaptureBufferLost(captureCallback, cameraCaptureSession, captureRequest, surface, j);
            }
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
            // A delegate that throws stops this loop, as in every forwarding method here, so
            // delegates after it miss the event.
            for (CameraCaptureSession.CaptureCallback captureCallback : this.callbacks) {
                captureCallback.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
            }
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureFailed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureFailure captureFailure) {
            for (CameraCaptureSession.CaptureCallback captureCallback : this.callbacks) {
                captureCallback.onCaptureFailed(cameraCaptureSession, captureRequest, captureFailure);
            }
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureProgressed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureResult captureResult) {
            for (CameraCaptureSession.CaptureCallback captureCallback : this.callbacks) {
                captureCallback.onCaptureProgressed(cameraCaptureSession, captureRequest, captureResult);
            }
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureSequenceAborted(CameraCaptureSession cameraCaptureSession, int i) {
            for (CameraCaptureSession.CaptureCallback captureCallback : this.callbacks) {
                captureCallback.onCaptureSequenceAborted(cameraCaptureSession, i);
            }
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureSequenceCompleted(CameraCaptureSession cameraCaptureSession, int i, long j) {
            for (CameraCaptureSession.CaptureCallback captureCallback : this.callbacks) {
                captureCallback.onCaptureSequenceCompleted(cameraCaptureSession, i, j);
            }
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureStarted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, long j, long j2) {
            for (CameraCaptureSession.CaptureCallback captureCallback : this.callbacks) {
                captureCallback.onCaptureStarted(cameraCaptureSession, captureRequest, j, j2);
            }
        }
    }

    /**
     * Every override is empty, so an instance receives events and ignores them; the composite
     * drops such instances instead of calling them.
     */
    static final class NoOpCaptureCallback extends CameraCaptureSession.CaptureCallback {
        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureBufferLost(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, Surface surface, long j) {
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureFailed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureFailure captureFailure) {
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureProgressed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureResult captureResult) {
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureSequenceAborted(CameraCaptureSession cameraCaptureSession, int i) {
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureSequenceCompleted(CameraCaptureSession cameraCaptureSession, int i, long j) {
        }

        @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
        public final void onCaptureStarted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, long j, long j2) {
        }

        /**
         * Package-private constructor, so only code in package app can create instances.
         */
        NoOpCaptureCallback() {
        }
    }
}
