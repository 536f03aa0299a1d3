/*
 * View click listener holding one PageScrollMode. On every click it asks the captured
 * ScrollModePicker to select that same mode.
 */
package o;

import android.view.View;

import com.pspdfkit.configuration.page.PageScrollMode;

public final class ScrollModeClickListener implements View.OnClickListener
{
    private ScrollModePicker picker;
    private PageScrollMode scrollMode;
    
    @Override
    public final void onClick(final View view) {
        this.picker.selectScrollMode(this.scrollMode);
    }
    
    public ScrollModeClickListener(final ScrollModePicker picker, final PageScrollMode scrollMode) {
        this.picker = picker;
        this.scrollMode = scrollMode;
    }
}
