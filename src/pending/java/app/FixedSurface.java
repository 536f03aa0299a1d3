/*
 * A DeferrableSurface around an existing Surface. AudioAttributesCompatParcelizer returns that
 * surface through PendingResults.of, and the size and format go to the superclass only when they
 * are given.
 */
package app;

import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

public final class FixedSurface extends DeferrableSurface {
   private final Surface surface;

   public FixedSurface(Surface surface) {
      this.surface = surface;
   }

   public FixedSurface(Surface surface, android.util.Size size, int format) {
      super(size, format);
      this.surface = surface;
   }

   @Override
   public final PendingResult<Surface> AudioAttributesCompatParcelizer() {
      return PendingResults.of(this.surface);
   }
}
