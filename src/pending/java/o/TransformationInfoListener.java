/*
 * Connects camera surface requests to a preview view and handles the surfaces that follow. The
 * outer listener receives transformation info for a request, writes crop rect, rotations, the
 * request's resolution and a front-camera flag into the PreviewTransformInfo of the enclosing
 * PreviewView, sets a recompute flag and calls two methods on that view. Nested callbacks install
 * a new request on a SurfaceView preview, release an output surface, attach a release completer to
 * a future, or fire a one-shot surface-released listener. SurfaceReleaser detaches a stream-state
 * observer once its surface is gone. Styleables holds attribute id arrays and index constants into
 * them.
 */
package o;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewView$2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Holds the PreviewView callback, camera and surface request it was built with, and reads all
 * three on each transformation update.
 */
public final class TransformationInfoListener implements SurfaceRequest.IconCompatParcelizer {
    public final PreviewView$2 previewCallback;
    public final CameraInternal camera;
    public final SurfaceRequest surfaceRequest;

    /** Attribute id arrays and the position of each attribute inside them. */
    public static final class Styleables {
        /**
         * Each INDEX_n constant equals n, a position in the array its prefix names; for example,
         * ATTRS_16842754_INDEX_34 is the last slot of the 35-entry ATTRS_16842754.
         */
        public static final int ATTRS_16842754_INDEX_18 = 18;
        public static final int ATTRS_16842754_INDEX_4 = 4;
        public static final int ATTRS_16842754_INDEX_0 = 0;
        public static final int ATTRS_16842754_INDEX_5 = 5;
        public static final int ATTRS_16842754_INDEX_3 = 3;
        public static final int ATTRS_16842754_INDEX_14 = 14;
        public static final int ATTRS_16842754_INDEX_12 = 12;
        public static final int ATTRS_16843250_INDEX_5 = 5;
        public static final int ATTRS_16842754_INDEX_8 = 8;
        public static final int ATTRS_16842754_INDEX_6 = 6;
        public static final int ATTRS_16842754_INDEX_15 = 15;
        public static final int ATTRS_16842754_INDEX_2 = 2;
        public static final int ATTRS_16843250_INDEX_0 = 0;
        public static final int ATTRS_16842754_INDEX_9 = 9;
        public static final int ATTRS_16842754_INDEX_23 = 23;
        public static final int ATTRS_16842754_INDEX_1 = 1;
        public static final int ATTRS_16843250_INDEX_4 = 4;
        public static final int ATTRS_16843247_LONG_INDEX_5 = 5;
        public static final int ATTRS_16843247_LONG_INDEX_0 = 0;
        public static final int ATTRS_16843250_INDEX_3 = 3;
        public static final int ATTRS_16843247_LONG_INDEX_4 = 4;
        public static final int ATTRS_16843250_INDEX_1 = 1;
        public static final int ATTRS_16843250_INDEX_8 = 8;
        public static final int ATTRS_16843250_INDEX_6 = 6;
        public static final int ATTRS_16843250_INDEX_9 = 9;
        public static final int ATTRS_16842754_INDEX_7 = 7;
        public static final int ATTRS_16843250_INDEX_7 = 7;
        public static final int ATTRS_16842754_INDEX_11 = 11;
        public static final int ATTRS_16843247_LONG_ALT_INDEX_0 = 0;
        public static final int ATTRS_16843250_INDEX_2 = 2;
        public static final int ATTRS_16843247_LONG_INDEX_1 = 1;
        public static final int ATTRS_16843247_LONG_ALT_INDEX_1 = 1;
        public static final int ATTRS_16843247_SHORT_INDEX_1 = 1;
        public static final int ATTRS_16842994_16843062_INDEX_1 = 1;
        public static final int ATTRS_16843247_LONG_ALT_INDEX_4 = 4;
        public static final int ATTRS_16842754_INDEX_20 = 20;
        public static final int ATTRS_16843247_LONG_INDEX_2 = 2;
        public static final int ATTRS_16843247_LONG_ALT_INDEX_5 = 5;
        public static final int ATTRS_16843247_SHORT_INDEX_0 = 0;
        public static final int ATTRS_16842754_INDEX_24 = 24;
        public static final int ATTRS_16843247_LONG_INDEX_3 = 3;
        public static final int ATTRS_16843247_LONG_ALT_INDEX_3 = 3;
        public static final int ATTRS_16843247_LONG_INDEX_7 = 7;
        public static final int ATTRS_16843247_LONG_INDEX_6 = 6;
        public static final int ATTRS_16843247_SHORT_INDEX_3 = 3;
        public static final int ATTRS_16843247_LONG_ALT_INDEX_2 = 2;
        public static final int ATTRS_16842754_INDEX_28 = 28;
        public static final int ATTRS_16842994_16843062_INDEX_3 = 3;
        public static final int ATTRS_16842930_INDEX_3 = 3;
        public static final int ATTRS_16843247_SHORT_INDEX_4 = 4;
        public static final int ATTRS_16843247_SHORT_INDEX_2 = 2;
        public static final int ATTRS_16842930_INDEX_1 = 1;
        public static final int ATTRS_16842754_INDEX_19 = 19;
        public static final int ATTRS_16842994_16843062_INDEX_2 = 2;
        public static final int ATTRS_16842754_INDEX_10 = 10;
        public static final int ATTRS_16843247_LONG_INDEX_8 = 8;
        public static final int ATTRS_16842930_INDEX_2 = 2;
        public static final int ATTRS_16842930_ALT_INDEX_1 = 1;
        public static final int ATTRS_16842994_16843062_INDEX_0 = 0;
        public static final int ATTRS_16843247_LONG_INDEX_9 = 9;
        public static final int ATTRS_16842930_INDEX_0 = 0;
        public static final int ATTRS_16842994_16843049_INDEX_1 = 1;
        public static final int ATTRS_16843247_LONG_ALT_INDEX_6 = 6;
        public static final int ATTRS_16842930_ALT_INDEX_3 = 3;
        public static final int ATTRS_16842754_INDEX_27 = 27;
        public static final int ATTRS_16842754_INDEX_29 = 29;
        public static final int ATTRS_16843247_LONG_ALT_INDEX_7 = 7;
        public static final int ATTRS_16842994_16843062_INDEX_4 = 4;
        public static final int ATTRS_16843247_SHORT_INDEX_5 = 5;
        public static final int ATTRS_16843247_LONG_ALT_INDEX_8 = 8;
        public static final int ATTRS_16842754_INDEX_16 = 16;
        public static final int ATTRS_16842930_ALT_INDEX_2 = 2;
        public static final int ATTRS_16842994_16843049_INDEX_2 = 2;
        public static final int ATTRS_16842994_16843049_INDEX_3 = 3;
        public static final int ATTRS_16843247_LONG_ALT_INDEX_9 = 9;
        public static final int ATTRS_16842754_INDEX_21 = 21;
        public static final int ATTRS_16842930_ALT_INDEX_0 = 0;
        public static final int ATTRS_16842994_16843049_INDEX_0 = 0;
        public static final int ATTRS_16843250_INDEX_10 = 10;
        public static final int ATTRS_16842754_INDEX_17 = 17;
        public static final int ATTRS_16843039_INDEX_2 = 2;
        public static final int ATTRS_16842754_INDEX_25 = 25;
        public static final int ATTRS_16842754_INDEX_26 = 26;
        public static final int ATTRS_16842754_INDEX_30 = 30;
        public static final int ATTRS_16842754_INDEX_13 = 13;
        public static final int ATTRS_16842754_INDEX_33 = 33;
        public static final int ATTRS_16842754_INDEX_22 = 22;
        public static final int ATTRS_16842754_INDEX_32 = 32;
        public static final int ATTRS_16842754_INDEX_31 = 31;
        public static final int ATTRS_16843039_INDEX_1 = 1;
        public static final int ATTRS_16843239_INDEX_2 = 2;
        public static final int ATTRS_16842754_INDEX_34 = 34;
        public static final int ATTRS_16842994_16843062_INDEX_5 = 5;
        public static final int ATTRS_16843250_INDEX_11 = 11;
        public static final int ATTRS_16843039_INDEX_3 = 3;
        /**
         * ATTRS_16842930_ALT and ATTRS_16843247_LONG_ALT repeat their base arrays entry for entry,
         * and ATTRS_16843247_SHORT holds entries 0, 1, 2, 5, 6 and 7 of the LONG array. Index
         * constants must stay below each array's length, for example below 12 for ATTRS_16843250.
         */
        public static final int[] ATTRS_16843534 = {16843534, 2130969864};
        public static final int[] ATTRS_16843247_SHORT = {16843247, 16843248, 16843249, 2130968920, 2130969964, 2130969965};
        public static final int[] ATTRS_16843250 = {16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130968913, 2130968914, 2130968915, 2130968919, 2130969385, 2130969449};
        public static final int[] ATTRS_16842930 = {16842930, 16843256, 2130968973, 2130968974};
        public static final int[] ATTRS_16842930_ALT = {16842930, 16843256, 2130968973, 2130968974};
        public static final int[] ATTRS_16842754 = {16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968628, 2130968630, 2130968905, 2130968909, 2130968962, 2130969065, 2130969098, 2130969104, 2130969132, 2130969162, 2130969172, 2130969399, 2130969429, 2130969863, 2130969878, 2130969905, 2130969963, 2130970074, 2130970151};
        public static final int[] ATTRS_16842994_16843049 = {16842994, 16843049, 16843050, 2130968629};
        public static final int[] ATTRS_16843239 = {16843239, 2130969127, 2130969400};
        public static final int[] ATTRS_16843039 = {16843039, 16843040, 2130969324, 2130969329};
        public static final int[] ATTRS_16842994_16843062 = {16842994, 16843062, 2130968620, 2130969335, 2130969860, 2130969889};
        public static final int[] ATTRS_16843247_LONG = {16843247, 16843248, 16843249, 16843627, 16843628, 2130968920, 2130969964, 2130969965, 2130969973, 2130969974};
        public static final int[] ATTRS_16843247_LONG_ALT = {16843247, 16843248, 16843249, 16843627, 16843628, 2130968920, 2130969964, 2130969965, 2130969973, 2130969974};
    }

    public TransformationInfoListener(PreviewView$2 previewCallback, CameraInternal camera, SurfaceRequest surfaceRequest) {
        this.previewCallback = previewCallback;
        this.camera = camera;
        this.surfaceRequest = surfaceRequest;
    }

    @Override
    public final void RemoteActionCompatParcelizer(SurfaceRequest.AudioAttributesCompatParcelizer transformationInfo) {
        CameraInternal camera = this.camera;
        // True only when the value read through the camera equals 0; it is read again on every
        // call rather than cached.
        boolean isFrontCamera = camera.AudioAttributesImplApi26Parcelizer().RemoteActionCompatParcelizer().intValue() == 0;
        // The record is changed in place, not replaced, so any code holding the same
        // PreviewTransformInfo sees the new values.
        PreviewTransformInfo viewFinderInfo = this.previewCallback.this$0.MediaBrowserCompat$ItemReceiver;
        viewFinderInfo.cropRect = transformationInfo.write();
        viewFinderInfo.rotationDegrees = transformationInfo.AudioAttributesCompatParcelizer();
        viewFinderInfo.targetRotation = transformationInfo.RemoteActionCompatParcelizer();
        // Resolution comes from the surface request given at construction, not from the
        // transformation info.
        viewFinderInfo.resolution = this.surfaceRequest.IconCompatParcelizer;
        viewFinderInfo.isFrontCamera = isFrontCamera;
        // The flag stays true when target rotation is -1 or when the view's implementation is a
        // SurfaceViewPreview. It turns false only for any other target rotation combined with no
        // implementation or another kind. For example, 90 with a SurfaceViewPreview gives true, 90
        // with no implementation gives false, and -1 gives true whatever the implementation.
        boolean shouldRecomputePreview = true;
        if(transformationInfo.RemoteActionCompatParcelizer() != -1 && (this.previewCallback.this$0.write == null
                || !(this.previewCallback.this$0.write instanceof SurfaceViewPreview))) {
            shouldRecomputePreview = false;
        }
        // Stored before the two calls below, so they run with this update's flag and transform
        // record already in place.
        this.previewCallback.this$0.MediaBrowserCompat$CustomActionResultReceiver = shouldRecomputePreview;
        this.previewCallback.this$0.read();
        this.previewCallback.this$0.IconCompatParcelizer();
    }

    /**
     * ResultCallback whose result value is ignored: any result fires the surface-released listener
     * of the SurfaceViewPreview that encloses the pending SurfaceRequestCallback.
     */
    public static final class PendingCallback implements ResultCallback {
        public final SurfaceViewPreview.SurfaceRequestCallback pending;

        @Override  // o.ResultCallback
        public final void onResult(Object result) {
            SurfaceViewPreview previewSurfaceImplementation = this.pending.this$0;
            // The listener is nulled right after it fires, so a second result, or
            // CompleterCancelRunnable acting on the same field, finds null and skips it.
            if(previewSurfaceImplementation.surfaceReleasedListener != null) {
                previewSurfaceImplementation.surfaceReleasedListener.onSurfaceReleased();
                previewSurfaceImplementation.surfaceReleasedListener = null;
            }
        }

        public PendingCallback(SurfaceViewPreview.SurfaceRequestCallback pending) {
            this.pending = pending;
        }
    }

    /**
     * Resolver for CallbackToFutureAdapter. It hands the surface and the future's completer to
     * attachReleaseCompleter, and the adapter keeps whatever that returns as the future's debug
     * tag, not as its result.
     */
    public static final class SurfaceAttacher implements CallbackToFutureAdapter.Resolver {
        public final SurfaceOutputPreview releaser;
        public final Surface surface;

        public SurfaceAttacher(SurfaceOutputPreview releaser, Surface surface) {
            this.releaser = releaser;
            this.surface = surface;
        }

        @Override  // androidx.concurrent.futures.CallbackToFutureAdapter$Resolver
        public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) throws Exception {
            return this.releaser.attachReleaseCompleter(this.surface, completer);
        }
    }

    /**
     * Tears down one surface of a SurfaceOutputPreview, capturing the future and request that were
     * current when this runnable was created.
     */
    public static final class SurfaceCleanup implements Runnable {
        public final SurfaceOutputPreview owner;
        public final Surface surface;
        public final ResultFuture expectedFuture;
        public final SurfaceRequest expectedRequest;

        public SurfaceCleanup(SurfaceOutputPreview surfaceOutputImpl, Surface surface, ResultFuture resultFuture, SurfaceRequest request) {
            this.owner = surfaceOutputImpl;
            this.surface = surface;
            this.expectedFuture = resultFuture;
            this.expectedRequest = request;
        }

        @Override
        public final void run() {
            // The release listener is told first and then cleared, so it hears of the release
            // before the surface is released, and a later cleanup finds null unless a new listener
            // was set.
            if(this.owner.releaseListener != null) {
                this.owner.releaseListener.onSurfaceReleased();
                this.owner.releaseListener = null;
            }
            this.surface.release();
            // Both fields are cleared only if they still hold the captured future and request,
            // compared by identity. If request A's cleanup runs after request B was installed, B
            // and its future are left untouched.
            if(this.owner.surfaceReleaseFuture == this.expectedFuture) {
                this.owner.surfaceReleaseFuture = null;
            }
            if(this.owner.surfaceRequest == this.expectedRequest) {
                this.owner.surfaceRequest = null;
            }
        }
    }

    /**
     * Undoes a stream-state observer's registration once its preview surface is released.
     */
    public static final class SurfaceReleaser implements PreviewImplementation.OnSurfaceReleasedListener {
        public final PreviewStreamStateObserver stateHolder;
        public final PreviewView$2 previewCallback;
        public final CameraInternal camera;

        public SurfaceReleaser(PreviewView$2 previewView$2, PreviewStreamStateObserver stateObserver, CameraInternal camera) {
            this.previewCallback = previewView$2;
            this.stateHolder = stateObserver;
            this.camera = camera;
        }

        @Override  // app.PreviewImplementation$OnSurfaceReleasedListener
        public final void onSurfaceReleased() {
            // Clear the active observer only while it is still this one.
            boolean stateRemoved = true;
            // Exits when the swap to null succeeds or when the reference already holds a different
            // observer. It loops again only if the swap fails but a re-read still finds this
            // observer.
            while(true) {
                if(this.previewCallback.this$0.IconCompatParcelizer_5.compareAndSet(this.stateHolder, null)) {
                    break;
                }
                else if(this.previewCallback.this$0.IconCompatParcelizer_5.get() != this.stateHolder) {
                    stateRemoved = false;
                    break;
                }
            }
            // An observer that was already replaced is not set to IDLE.
            if(stateRemoved) {
                this.stateHolder.updateStreamState(PreviewView.StreamState.IDLE);
            }
            // Cancelling with false does not interrupt a running task, and nulling the field keeps
            // a later release from cancelling again.
            if(this.stateHolder.pendingFuture != null) {
                this.stateHolder.pendingFuture.cancel(false);
                this.stateHolder.pendingFuture = null;
            }
            // Runs whether or not the observer was still active, so this call on the camera
            // happens on every release.
            this.camera.AudioAttributesImplBaseParcelizer().read(this.stateHolder);
        }
    }

    /**
     * Makes a new surface request the current one on a SurfaceViewPreview, through that preview's
     * surfaceRequestCallback.
     */
    public static final class SurfaceRequestRunnable implements Runnable {
        public final SurfaceViewPreview owner;
        public final SurfaceRequest request;

        public SurfaceRequestRunnable(SurfaceViewPreview owner, SurfaceRequest request) {
            this.owner = owner;
            this.request = request;
        }

        @Override
        public final void run() {
            SurfaceViewPreview.SurfaceRequestCallback pending = this.owner.surfaceRequestCallback;
            // Only one request is held at a time: an older one still present is handed a
            // SurfaceUnavailableException before it is replaced.
            if(pending.surfaceRequest != null) {
                pending.surfaceRequest.AudioAttributesImplApi26Parcelizer.read(new DeferrableSurface.SurfaceUnavailableException("Surface request will not complete."));
            }
            pending.surfaceRequest = this.request;
            Size size = this.request.IconCompatParcelizer;
            pending.targetSize = size;
            // Reset so the new request starts with no surface provided, even if the old request
            // had one.
            pending.surfaceProvided = false;
            // If the surface can be provided at once, the method stops here. Otherwise the
            // holder's fixed size is set to the request's size, for example 1280 by 720 for a
            // 1280x720 request.
            if(pending.tryProvideSurface()) {
                return;
            }
            pending.this$0.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
        }
    }

    /**
     * Has the same effect as PendingCallback, but as a Runnable: it fires the SurfaceViewPreview's
     * surface-released listener and clears it.
     */
    public static final class CompleterCancelRunnable implements Runnable {
        public final SurfaceViewPreview owner;

        public CompleterCancelRunnable(SurfaceViewPreview previewSurfaceImplementation) {
            this.owner = previewSurfaceImplementation;
        }

        @Override
        public final void run() {
            // Clearing the field after firing means a second run, or a PendingCallback result,
            // finds null and does nothing.
            if(this.owner.surfaceReleasedListener != null) {
                this.owner.surfaceReleasedListener.onSurfaceReleased();
                this.owner.surfaceReleasedListener = null;
            }
        }
    }
}
