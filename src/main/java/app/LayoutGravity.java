package app;

import android.view.Gravity;

public final class LayoutGravity {
   public final int gravity;
   public final float offsetX;
   public final float offsetY;

   public LayoutGravity() {
      // Centred on both axes with no offset.
      this.gravity = Gravity.CENTER;
      this.offsetX = 0.0F;
      this.offsetY = 0.0F;
   }
}
