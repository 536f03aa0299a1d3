/*
 * Reacts to a visibility change: when shown while the inspector view holds no focus and the
 * container has a current inspector, it passes the container to ce.e and calls the container's
 * focusListener with false.
 */
package o;

import android.view.View;

import com.pspdfkit.internal.ce;
import com.pspdfkit.ui.inspector.PropertyInspector;

public final class FocusListener implements ce.e {

   private InspectorContainer controller;
   private PropertyInspector inspector;

   public FocusListener(InspectorContainer controller, PropertyInspector propertyInspector) {
      this.controller = controller;
      this.inspector = propertyInspector;
   }

   @Override
   public final void a(boolean visible) {
      InspectorContainer container = this.controller;
      View inspectorView = this.inspector;
      if (visible && inspectorView.findFocus() == null && container.currentInspector != null) {
         ce.e(container);
         container.focusListener.a(false);
      }

   }
}
