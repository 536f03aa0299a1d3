/*
 * A VideoOutput that never supplies a surface: it ignores source state changes and answers each
 * surface request with an exception.
 */
package o;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.video.StreamInfo;
import androidx.camera.video.VideoOutput;

public final class FailingVideoOutput implements VideoOutput {

    @Override
    public ensureMenuView RemoteActionCompatParcelizer() {
        return StreamInfo.write;
    }

    @Override
    public ensureMenuView AudioAttributesCompatParcelizer() {
        return setThumbTintMode.RemoteActionCompatParcelizer(null);
    }

    @Override
    public void onSourceStateChanged(VideoOutput.SourceState sourceState) {
    }

    /**
     * Hands a new SurfaceUnavailableException to the request through its field instead of
     * providing a surface.
     */
    @Override
    public void onSurfaceRequested(SurfaceRequest surfaceRequest) {
        surfaceRequest.AudioAttributesImplApi26Parcelizer.read(
                new DeferrableSurface.SurfaceUnavailableException("Surface request will not complete."));
    }
}
