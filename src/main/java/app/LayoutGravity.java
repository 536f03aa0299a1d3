package app;

public final class LayoutGravity {
   public final int gravity;
   public final float offsetX;
   public final float offsetY;

   public LayoutGravity() {
      // 17 equals Gravity.CENTER, centred on both axes with no offset.
      this.gravity = 17;
      this.offsetX = 0.0F;
      this.offsetY = 0.0F;
   }
}
