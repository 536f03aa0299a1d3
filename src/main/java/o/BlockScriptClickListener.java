/*
 * A click listener that passes the AppScriptInfo fixed at construction to
 * AppScriptsController.onAppScriptClicked on every click, whichever view was clicked.
 */
package o;

import android.view.View;

import com.prirero.android.models.AppScriptInfo;

public final class BlockScriptClickListener implements View.OnClickListener {

    private AppScriptInfo info;

    public BlockScriptClickListener(AppScriptInfo info) {
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        // Clicks are forwarded with the info given at construction.
        AppScriptsController.onAppScriptClicked(info);
    }
}
