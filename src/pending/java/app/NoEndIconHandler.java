/*
 * Handler for mode 0, whose write() clears the layout's end icon click listener, drawable and
 * content description.
 */
package app;

import com.google.android.material.textfield.TextInputLayout;

public final class NoEndIconHandler extends EndIconHandler {
   public NoEndIconHandler(TextInputLayout layout) {
      super(layout, 0);
   }

   @Override
   public final void write() {
      this.textInputLayout.setEndIconOnClickListener(null);
      this.textInputLayout.setEndIconDrawable(null);
      this.textInputLayout.setEndIconContentDescription(null);
   }
}
