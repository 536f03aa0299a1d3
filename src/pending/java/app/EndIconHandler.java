/*
 * Base for the end-icon behaviour of a TextInputLayout. The constructor stores the layout, its
 * context, its end icon button and a mode. Subclasses implement write(). By default, isActive
 * returns false, read does nothing and supportsMode returns true.
 */
package app;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EndIconHandler {
   CheckableImageButton endIconView;
   Context context;
   TextInputLayout textInputLayout;
   final int endIconMode;

   EndIconHandler(TextInputLayout layout, int mode) {
      this.textInputLayout = layout;
      this.context = layout.getContext();
      this.endIconView = layout.MediaMetadataCompat;
      this.endIconMode = mode;
   }

   public boolean isActive() {
      return false;
   }

   public void read(boolean value) {
   }

   public boolean supportsMode(int mode) {
      return true;
   }

   public abstract void write();
}
