/*
 * A click listener that keeps one page layout mode from construction and passes it to
 * PageLayoutModeSelector.selectPageLayoutMode on every click.
 */
package o;

import android.view.View;

import com.pspdfkit.configuration.page.PageLayoutMode;

public final class PageLayoutModeClickListener implements View.OnClickListener {
    private PageLayoutModeSelector orchestrator;
    private PageLayoutMode mode;

    public PageLayoutModeClickListener(PageLayoutModeSelector pageLayoutModeSelector, PageLayoutMode pageLayoutMode) {
        this.orchestrator = pageLayoutModeSelector;
        this.mode = pageLayoutMode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.orchestrator.selectPageLayoutMode(this.mode);
    }
}
