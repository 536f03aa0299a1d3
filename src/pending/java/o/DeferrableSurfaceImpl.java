/*
 * Wraps one Android Surface, supplied at construction, as a DeferrableSurface whose override
 * passes that surface to getCurrentContentInsetEnd.AudioAttributesCompatParcelizer.
 */
package o;

import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

public final class DeferrableSurfaceImpl extends DeferrableSurface {
    private final Surface surface;

    public DeferrableSurfaceImpl(Surface surface) {
        // Stored as given, with no null check, and never reassigned, so every call passes on this
        // same instance.
        this.surface = surface;
    }

    /**
     * Hands out the stored surface wrapped by getCurrentContentInsetEnd.
     */
    @Override
    public final onGenericMotionEvent<Surface> AudioAttributesCompatParcelizer() {
        return getCurrentContentInsetEnd.AudioAttributesCompatParcelizer(this.surface);
    }
}
