/*
 * Routes a view click to an ActionController. A disabled controller gets onDisabledClick.
 * Otherwise, when saving is on and pending data exists, that data is written through a writer that
 * is created lazily.
 */
package o;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    private ActionController controller;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ActionController action = this.controller;
        if (!action.enabled.get()) {
            action.onDisabledClick();
            return;
        }
        if (action.saveEnabled && action.getPendingData() != null) {
            // The writer is created on the first save and reused on later clicks.
            if (action.writer == null) {
                action.writer = action.createWriter();
            }
            action.writer.write(action.getPendingData());
        }
    }

    public ActionClickListener(ActionController action) {
        this.controller = action;
    }
}
