/*
 * Moves input focus to the read field of the given text input inspector view each time it runs.
 */
package o;

import com.pspdfkit.ui.inspector.views.TextInputInspectorView;

public final class FocusTextInputRunnable implements Runnable {

  private TextInputInspectorView inspectorView;

  /**
   * @param inspectorView Associated text input inspector view.
   */
  public FocusTextInputRunnable(TextInputInspectorView inspectorView) {
      this.inspectorView = inspectorView;
  }

  @Override
  public final void run() {
    this.inspectorView.read.requestFocus();
  }
}
